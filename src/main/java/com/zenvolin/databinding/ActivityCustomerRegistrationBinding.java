/*
 * Declares the abstract binding for the customer registration layout. Public final fields hold the
 * resolved views and the included toolbar binding. Three bindable variables (view model, city
 * spinner adapter, editable flag) have getters here and abstract setters that a subclass
 * implements. The protected constructor receives every view already resolved and registers the
 * toolbar as a contained binding. Static inflate and bind methods create or attach instances for
 * activity_customer_registration; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenvolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;
import com.zenvolin.ninjaservice.viewmodel.CustomerRegistrationViewModel;

public abstract class ActivityCustomerRegistrationBinding extends ViewDataBinding {

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etName;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @Bindable
    protected CustomerRegistrationViewModel mViewModel;

    @NonNull
    public final ToolbarSilverBinding mToolbar;

    /**
     * A raw ArrayAdapter, so the element type of the city list is not checked here.
     */
    @Bindable
    protected ArrayAdapter mCitySpinnerAdapter;

    /**
     * A boxed Boolean has three states: true, false, or null when never set. Callers must handle
     * null before unboxing.
     */
    @Bindable
    protected Boolean mIsEditable;

    @NonNull
    public final RadioButton radioFemale;

    @NonNull
    public final RadioGroup radioGroupGender;

    @NonNull
    public final RadioButton radioMale;

    @NonNull
    public final TextView titleAddress;

    @NonNull
    public final TextView titleCity;

    @NonNull
    public final TextView titleDob;

    @NonNull
    public final TextView titleGender;

    @NonNull
    public final TextView titleMobile;

    @NonNull
    public final TextView titleName;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvDob;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final View v1;

    @NonNull
    public final View v2;

    /**
     * _localFieldCount sets how many observed slots the base class reserves. The view arguments
     * follow the alphabetical order of the field names, mToolbar included, and subclass calls must
     * pass them in exactly this order.
     */
    protected ActivityCustomerRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etAddress, EditText etMobile, EditText etName, Guideline guidelineLeft,
        Guideline guidelineRight, ToolbarSilverBinding mToolbar, RadioButton radioFemale,
        RadioGroup radioGroupGender, RadioButton radioMale, TextView titleAddress,
        TextView titleCity, TextView titleDob, TextView titleGender, TextView titleMobile,
        TextView titleName, TextView tvCity, TextView tvDob, TextView tvNext, View v1, View v2) {
        // The base constructor must run first, so its internal state exists before
        // setContainedBinding uses it below.
        super(_bindingComponent, _root, _localFieldCount);
        this.etAddress = etAddress;
        this.etMobile = etMobile;
        this.etName = etName;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.mToolbar = mToolbar;
        // Links the toolbar binding to this one as its parent, so the toolbar's changes and
        // rebinds reach this binding.
        setContainedBinding(this.mToolbar);;
        this.radioFemale = radioFemale;
        this.radioGroupGender = radioGroupGender;
        this.radioMale = radioMale;
        this.titleAddress = titleAddress;
        this.titleCity = titleCity;
        this.titleDob = titleDob;
        this.titleGender = titleGender;
        this.titleMobile = titleMobile;
        this.titleName = titleName;
        this.tvCity = tvCity;
        this.tvDob = tvDob;
        this.tvNext = tvNext;
        this.v1 = v1;
        this.v2 = v2;
    }

    @Nullable
    public CustomerRegistrationViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public ArrayAdapter getCitySpinnerAdapter() {
        return mCitySpinnerAdapter;
    }

    @Nullable
    public Boolean getIsEditable() {
        return mIsEditable;
    }

    /**
     * Storing each value and triggering a rebind is left to a subclass; the getters above only
     * read the protected fields.
     */
    public abstract void setViewModel(@Nullable CustomerRegistrationViewModel viewModel);

    public abstract void setCitySpinnerAdapter(@Nullable ArrayAdapter citySpinnerAdapter);

    public abstract void setIsEditable(@Nullable Boolean isEditable);

    /**
     * attachToRoot follows LayoutInflater rules: when true, the inflated layout is added to root,
     * so root may be null only when attachToRoot is false.
     */
    @NonNull
    public static ActivityCustomerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCustomerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding registered for this layout
        // id.
        return (ActivityCustomerRegistrationBinding)inflateInternal(inflater, R.layout.activity_customer_registration, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCustomerRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCustomerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so no parent layout params are applied.
        return (ActivityCustomerRegistrationBinding)inflateInternal(inflater, R.layout.activity_customer_registration, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityCustomerRegistrationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomerRegistrationBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The component comes first here, unlike in the public overload, because this calls
        // ViewDataBinding's inherited static bind.
        return (ActivityCustomerRegistrationBinding)bind(component, view, R.layout.activity_customer_registration);
    }
}
