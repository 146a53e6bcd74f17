/*
 * Declares the binding for an upcoming-booking row. It exposes the layout's guidelines, tag image,
 * status layout, and booking, date, duration, cancel, feedback and service-name texts. It also
 * holds five bindable inputs (a ServiceLogModel, a position, an ItemPositionClickListener, a
 * caller type and a feedback flag) whose setters a subclass implements. The static inflate and
 * bind methods load or attach row_upcoming and return its binding, and the shorter overloads fill
 * in DataBindingUtil's default component.
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.model.ServiceLogModel;

/**
 * Every view field is final and given once in the constructor, so each one is ready as soon as
 * inflate or bind returns.
 */
public abstract class RowUpcomingBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final ImageView ivTag;
    @NonNull
    public final LinearLayout layoutStatusBooking;
    @NonNull
    public final TextView tvBookingId;
    @NonNull
    public final TextView tvBookingIdLabel;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvDurationTitle;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvServiceName;
    /**
     * mObj, mPosition, mListener, mCallerType and mFeedbackVisibity are written only by the
     * subclass setters. Each getter returns the last stored value, or null before its setter runs.
     */
    @Bindable
    protected ServiceLogModel mObj;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected ItemPositionClickListener mListener;
    @Bindable
    protected Integer mCallerType;
    @Bindable
    protected Boolean mFeedbackVisibity;

    /**
     * Takes the twelve views already found by the subclass and stores each one in its field. The
     * superclass receives only the component, the root and the local field count.
     */
    protected RowUpcomingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guidelineLeft, Guideline guidelineRight, ImageView ivTag,
        LinearLayout layoutStatusBooking, TextView tvBookingId, TextView tvBookingIdLabel,
        TextView tvCancel, TextView tvDate, TextView tvDuration, TextView tvDurationTitle,
        TextView tvFeedback, TextView tvServiceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.ivTag = ivTag;
        this.layoutStatusBooking = layoutStatusBooking;
        this.tvBookingId = tvBookingId;
        this.tvBookingIdLabel = tvBookingIdLabel;
        this.tvCancel = tvCancel;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvDurationTitle = tvDurationTitle;
        this.tvFeedback = tvFeedback;
        this.tvServiceName = tvServiceName;
    }
    public abstract void setObj(@Nullable ServiceLogModel Obj);
    @Nullable
    public ServiceLogModel getObj() {
        return mObj;
    }
    /**
     * Position is a boxed Integer, so it can be null until it is set.
     */
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    /**
     * The listener is only stored and returned here; nothing in this class calls it.
     */
    public abstract void setListener(@Nullable ItemPositionClickListener Listener);
    @Nullable
    public ItemPositionClickListener getListener() {
        return mListener;
    }
    public abstract void setCallerType(@Nullable Integer CallerType);
    @Nullable
    public Integer getCallerType() {
        return mCallerType;
    }
    /**
     * A boxed Boolean, so the stored flag can be null as well as true or false.
     */
    public abstract void setFeedbackVisibity(@Nullable Boolean FeedbackVisibity);
    @Nullable
    public Boolean getFeedbackVisibity() {
        return mFeedbackVisibity;
    }
    @NonNull
    public static RowUpcomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the caller needs no DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowUpcomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the row stays detached.
        return ViewDataBinding.<RowUpcomingBinding>inflateInternal(inflater, com.zenvolin.R.layout.row_upcoming, root, attachToRoot, component);
    }
    @NonNull
    public static RowUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowUpcomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the row gets no parent layout parameters.
        return ViewDataBinding.<RowUpcomingBinding>inflateInternal(inflater, com.zenvolin.R.layout.row_upcoming, null, false, component);
    }
    public static RowUpcomingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowUpcomingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from row_upcoming.
        return (RowUpcomingBinding)bind(component, view, com.zenvolin.R.layout.row_upcoming);
    }
}
