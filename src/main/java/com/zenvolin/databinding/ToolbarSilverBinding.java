/*
 * Holds the views of the toolbar_silver layout as public final fields and offers static ways to
 * create a binding for it. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout. The
 * non-deprecated overloads pass the default DataBindingComponent from DataBindingUtil. The class
 * declares no variables, so it only gives typed access to the nine views.
 */
package com.zenvolin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolin.R;

@SuppressWarnings("unchecked")
public abstract class ToolbarSilverBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView changeLocalityCard;
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvChangeLocation;
    @NonNull
    public final android.widget.TextView tvHelp;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final View v1;

    /**
     * Stores each view in the order given; _localFieldCount is passed unchanged to
     * ViewDataBinding.
     */
    protected ToolbarSilverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView changeLocalityCard
        , android.widget.EditText etSearch
        , android.widget.ImageView ivSearch
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvChangeLocation
        , android.widget.TextView tvHelp
        , android.widget.TextView tvLocation
        , android.widget.TextView tvTitle
        , View v1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeLocalityCard = changeLocalityCard;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.toolbar = toolbar;
        this.tvChangeLocation = tvChangeLocation;
        this.tvHelp = tvHelp;
        this.tvLocation = tvLocation;
        this.tvTitle = tvTitle;
        this.v1 = v1;
    }

    @NonNull
    public static ToolbarSilverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component is set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolbarSilverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same as the first overload with an explicit component; when attachToRoot is true the
        // inflated view is added to root.
        return (ToolbarSilverBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_silver, root, attachToRoot, component);
    }
    @NonNull
    public static ToolbarSilverBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolbarSilverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching to one.
        return (ToolbarSilverBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_silver, null, false, component);
    }
    public static ToolbarSilverBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from toolbar_silver, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolbarSilverBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for R.layout.toolbar_silver and binds view with it.
        return (ToolbarSilverBinding)bind(component, view, R.layout.toolbar_silver);
    }
}
