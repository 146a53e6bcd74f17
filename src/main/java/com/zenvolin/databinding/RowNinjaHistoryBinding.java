/*
 * Declares the binding for a service history row, built from row_ninja_history. It holds eleven
 * view references, four bindable values (position, feedback flag, listener and service log model)
 * whose setters a subclass implements, and static factories. Callers either inflate a new row or
 * bind a view that is already inflated. Both paths resolve through ViewDataBinding for this layout
 * and cast the result to this type. The getters return the stored fields directly.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.zenvolin.R;

public abstract class RowNinjaHistoryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineRight;
    @NonNull
    public final android.widget.LinearLayout layoutAmount;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainContainer;
    @NonNull
    public final android.widget.TextView tvBookingId;
    @NonNull
    public final android.widget.TextView tvBookingIdLabel;
    @NonNull
    public final android.widget.TextView tvBookingStatus;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvFeedback;
    @NonNull
    public final android.widget.TextView tvServiceName;
    @NonNull
    public final android.widget.TextView tvUserRating;
    @Bindable
    protected java.lang.Integer mPosition;
    @Bindable
    protected java.lang.Boolean mIsFeedbackAdded;
    @Bindable
    protected com.zenvolin.interfaces.ItemPositionClickListener mListener;
    @Bindable
    protected com.zenvolin.ninjaservice.model.ServiceLogModel mObj;

    /**
     * _localFieldCount is the number of observable fields the binding tracks. The view references
     * are stored once here and are final, so they never change for the life of the binding.
     */
    protected RowNinjaHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guidelineLeft
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , android.widget.LinearLayout layoutAmount
        , androidx.constraintlayout.widget.ConstraintLayout mainContainer
        , android.widget.TextView tvBookingId
        , android.widget.TextView tvBookingIdLabel
        , android.widget.TextView tvBookingStatus
        , android.widget.TextView tvDate
        , android.widget.TextView tvFeedback
        , android.widget.TextView tvServiceName
        , android.widget.TextView tvUserRating
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.layoutAmount = layoutAmount;
        this.mainContainer = mainContainer;
        this.tvBookingId = tvBookingId;
        this.tvBookingIdLabel = tvBookingIdLabel;
        this.tvBookingStatus = tvBookingStatus;
        this.tvDate = tvDate;
        this.tvFeedback = tvFeedback;
        this.tvServiceName = tvServiceName;
        this.tvUserRating = tvUserRating;
    }
    /**
     * This is abstract so the layout's binding class decides which views a new value refreshes.
     * The getter returns the last value stored, which is null until a setter runs.
     */
    public abstract void setPosition(@Nullable java.lang.Integer Position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    public abstract void setIsFeedbackAdded(@Nullable java.lang.Boolean IsFeedbackAdded);
    @Nullable
    public java.lang.Boolean getIsFeedbackAdded() {
        return mIsFeedbackAdded;
    }

    public abstract void setListener(@Nullable com.zenvolin.interfaces.ItemPositionClickListener Listener);
    @Nullable
    public com.zenvolin.interfaces.ItemPositionClickListener getListener() {
        return mListener;
    }

    public abstract void setObj(@Nullable com.zenvolin.ninjaservice.model.ServiceLogModel Obj);
    @Nullable
    public com.zenvolin.ninjaservice.model.ServiceLogModel getObj() {
        return mObj;
    }

    /**
     * Uses the default component held by DataBindingUtil. With attachToRoot true, the inflated row
     * is added to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static RowNinjaHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowNinjaHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only because inflateInternal creates the binding that belongs to
        // row_ninja_history.
        return ((RowNinjaHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.row_ninja_history, root, attachToRoot, component));
    }
    /**
     * Inflates with no parent and no attachment, so the row gets no parent layout parameters until
     * it is added to a container.
     */
    @NonNull
    public static RowNinjaHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowNinjaHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((RowNinjaHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.row_ninja_history, null, false, component));
    }
    /**
     * Binds a view that was already inflated. The cast assumes the view came from
     * row_ninja_history.
     */
    public static RowNinjaHistoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowNinjaHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowNinjaHistoryBinding)bind(component, view, R.layout.row_ninja_history);
    }
}
