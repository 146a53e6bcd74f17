/*
 * Adapts RadioGroup's checked-change callback into a call on Listener, tagging each event with the
 * sourceId fixed at construction so one Listener can tell several radio groups apart. The group
 * and checked id are passed through unchanged after the id.
 */
package com.zenvolin.generated.callback;

import android.widget.RadioGroup;

public final class OnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(RadioGroup callbackArg_0, int callbackArg_1) {
        this.mListener._internalCallbackOnCheckedChanged(
            this.mSourceId , callbackArg_0, callbackArg_1);
    }
    public interface Listener {
        public void _internalCallbackOnCheckedChanged(int sourceId , RadioGroup callbackArg_0, int callbackArg_1);
    }
}
