/*
 * Stand-in for androidx.databinding:databinding-runtime's ObservableField (not served by any
 * registry here): a value holder that tells its callbacks when the value changes.
 */
package androidx.databinding;

import androidx.annotation.Nullable;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    @Nullable
    public T get() {
        return mValue;
    }

    /** Stores value and, when it differs from the old one, notifies with property id 0. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
