/*
 * Shows a service description in a full-width dialog built from a data-bound layout. getInstance
 * puts the ServiceModel into the fragment arguments, and onViewCreated reads it back, binds it to
 * the layout and copies its description into the text view. Because the model is read from the
 * arguments rather than a field set by the caller, it survives fragment re-creation. The cancel
 * label dismisses the dialog.
 */
package com.zenvolin.ninjaservice.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zenvolin.R;
import com.zenvolin.databinding.DialogServiceDescBinding;
import com.zenvolin.ninjaservice.model.ServiceModel;

public class ServiceDescDialog extends DialogFragment implements View.OnClickListener {
  private static final String DATA_BUNDLE = "data_bundle";
  private ServiceModel serviceModel;
  private WebView webView;

  /**
   * Intended way to create the dialog; creating it without this leaves the arguments null and
   * getDataFromBundle would fail.
   */
  public static ServiceDescDialog getInstance(ServiceModel serviceModel) {
    ServiceDescDialog fragment = new ServiceDescDialog();
    Bundle bundle = new Bundle();
    bundle.putParcelable(DATA_BUNDLE, serviceModel);
    fragment.setArguments(bundle);
    return fragment;
  }

  private DialogServiceDescBinding binding;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_service_desc, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.tvCancel.setOnClickListener(this);

    // Must run before setObj so the binding receives the model from the arguments rather than
    // null.
    getDataFromBundle();
    binding.setObj(serviceModel);
    // A null model leaves the description text untouched.
    if (serviceModel != null) {
      binding.tvDesc.setText(serviceModel.getDescription());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void getDataFromBundle() {
    serviceModel = getArguments().getParcelable(DATA_BUNDLE);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // Widens the window to full screen width each time the dialog starts; getDialog is null when
    // the fragment is not shown as a dialog.
    if (dialog != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        // Only the cancel view is handled; clicks from any other id are ignored.
        getDialog().dismiss();
        break;
    }
  }
}
