/*
 * Fills one wallet-history row from a PaymentLogs object: a description, a date, a formatted order
 * id, an icon chosen from the flag, and an amount with a sign and colour. setLog and invalidateAll
 * only set bits in mDirtyFlags under a lock and ask for a rebind; executeBindings later takes
 * those bits, reads the log and writes all six views. Bit 0x1 means a new log was set and 0x2
 * means a full rebind, so any pass where either is set refreshes every view. The bits from 0x4 to
 * 0x80 are set only inside executeBindings, to choose which branch text to build.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.util.StringUtil;

public class WalletHistoryRowBindingImpl extends WalletHistoryRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public WalletHistoryRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the six views of the row into an array indexed 0 to 5, which the
        // private constructor casts in that order; the null include and id tables mean no included
        // layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WalletHistoryRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to track, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules a first bind straight away, so the row is written even if setLog is never
        // called, with every text null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already forces a full pass:
                // executeBindings tests the mask 0x3, which covers both this bit and setLog's 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setLog or invalidateAll until executeBindings copies the bits
            // and zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id leaves the binding unchanged and returns
        // false, so the caller can tell it was not applied.
        if (3 == variableId) {
            setLog((com.zenvolin.model.PaymentLogs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLog(@Nullable com.zenvolin.model.PaymentLogs Log) {
        this.mLog = Log;
        synchronized(this) {
            // The lock pairs with the snapshot in executeBindings, so this bit lands either in the
            // running pass or in the next one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 3 that setVariable accepts, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes made inside a PaymentLogs after it was set show only
        // when setLog or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock, so a setLog that arrives during
        // this pass sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String logDate = null;
        boolean flagEquals = false;
        java.lang.String androidStringOrdID = null;
        java.lang.String logFlag = null;
        boolean flagEqualsRecieve = false;
        com.zenvolin.model.PaymentLogs Log = mLog;
        java.lang.String stringValueOf = null;
        java.lang.String logDescription = null;
        java.lang.String logAmount = null;
        java.lang.String logOrderId = null;

        // Runs whenever the log was replaced or a full rebind was asked for; with a null log every
        // value read here stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Log != null) {
                    // read Log.date
                    logDate = Log.getDate();
                    // read Log.flag
                    logFlag = Log.getFlag();
                    // read Log.description
                    logDescription = Log.getDescription();
                    // read Log.orderId
                    logOrderId = Log.getOrderId();
                }


                // read Log.flag.equals("add")
                if (logFlag != null) {
                    // An exact, case-sensitive match; a null flag leaves flagEquals false.
                    flagEquals = logFlag.equals("add");
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(flagEquals) {
                            // These branch bits exist only in the local copy: 0x4 asks for the
                            // "recieve" test below, which is skipped once "add" has matched.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read StringUtil.setOrderId(Log.orderId)
                androidStringOrdID = StringUtil.setOrderId(logOrderId);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // read Log.flag.equals("recieve")
                if (logFlag != null) {
                    flagEqualsRecieve = logFlag.equals("recieve");
                }
        }

        java.lang.String textViewAndroidStringAddAndroidTag = null;
        int colorRed = 0;
        java.lang.String textViewAndroidStringAddAndroidTagAmount = null;
        java.lang.String textViewAndroidStringAddAndroidTag1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // "add" and "recieve" both count as incoming amounts
                flagEqualsRecieve = ((flagEquals) ? (true) : (flagEqualsRecieve));

                if((dirtyFlags & 0x3L) != 0) {
                    // Example: flag "recieve" with amount "250" gives flagEquals false, then bit
                    // 0x4, then flagEqualsRecieve true, then 0x20, so the text is "+250" in
                    // colorPrimary; flag "debit" takes the 0x10 branch and gives "-250" in red.
                    if(flagEqualsRecieve) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                // read flagEqualsRecieve ? colorPrimary : red
                colorRed = ((flagEqualsRecieve) ? (getColorFromResource(mboundView3, R.color.colorPrimary)) : (getColorFromResource(mboundView3, R.color.red)));
        }
        // Within a pass that reached here through 0x3, exactly one of 0x20 and 0x10 has been set,
        // so the amount is read on every such pass.
        if ((dirtyFlags & 0x30L) != 0) {

                // read Log.amount
                if (Log != null) {
                    logAmount = Log.getAmount();
                }

                if ((dirtyFlags & 0x20L) != 0) {
                    // read ("+") + (Log.amount)
                    textViewAndroidStringAddAndroidTagAmount = ("+") + (logAmount);
                    textViewAndroidStringAddAndroidTag1 = ("") + (textViewAndroidStringAddAndroidTagAmount);
                }

                if ((dirtyFlags & 0x10L) != 0) {
                    // read ("-") + (Log.amount)
                    textViewAndroidStringAddAndroidTag = ("-") + (logAmount);
                    textViewAndroidStringAddAndroidTag = ("") + (textViewAndroidStringAddAndroidTag);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // read flagEqualsRecieve ? ("+" + Log.amount) : ("-" + Log.amount)
                stringValueOf = ((flagEqualsRecieve) ? (textViewAndroidStringAddAndroidTag1) : (textViewAndroidStringAddAndroidTag));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The raw flag string goes to BindAdapter.loadImage, which decides which image to show
            // for it.
            com.zenvolin.ninjaservice.util.BindAdapter.loadImage(this.mboundView1, logFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, logDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOf);
            this.mboundView3.setTextColor(colorRed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, logDate);
            // The order id is shown only in the form StringUtil.setOrderId returns, never raw.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidStringOrdID);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
