/*
 * Lists services, and each row can book the service, show its description in a ServiceDescDialog
 * fragment, or open an info dialog bound to the whole ServiceModel. The info dialog's binding uses
 * this adapter as its listener. Its cancel tap therefore returns through onItemClick and dismisses
 * it.
 */
package com.zenvolin.ninjaservice.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zenvolin.R;
import com.zenvolin.databinding.DialogInfoServiceBinding;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninjaservice.activity.CustomerScheduleAppointmentActivity;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.ninjaservice.util.ServiceDescDialog;

import java.util.ArrayList;

public class CustomerServiceListAdapter extends MyBaseAdapter implements ItemPositionClickListener {

	private Context context;
	private ArrayList<ServiceModel> serviceList;
	/**
	 * Info dialog currently shown, or null once it has been dismissed.
	 */
	Dialog dialog;

	public CustomerServiceListAdapter(Context context, ArrayList<ServiceModel> serviceList) {
		this.context = context;
		this.serviceList = serviceList;
	}

	@Override
	public int getItemCount() {
		return serviceList.size();
	}

	@Override
	protected Object getObjForPosition(int position) {
		return serviceList.get(position);
	}

	@Override
	protected int getLayoutIdForPosition(int position) {
		return R.layout.row_service;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.getBinding().setVariable(5, this);
		holder.getBinding().setVariable(29, position);
		holder.bind(getObjForPosition(position));
	}

	@Override
	public void onItemClick(View view, int position) {
		switch (view.getId()){
			case R.id.layout_book:
				// The service id goes to CustomerScheduleAppointmentActivity.getInstance, and the
				// intent it builds is started from the adapter's context.
				context.startActivity(CustomerScheduleAppointmentActivity.getInstance(context, serviceList.get(position).getServiceId()));
				break;
			case R.id.tv_description:
				showDescriptionDialog(serviceList.get(position));
				break;
			case R.id.iv_info:
				showInfoDialog(serviceList.get(position));
				break;
			case R.id.tv_cancel:
				dismissDialog();
				break;
		}
	}

	private void showInfoDialog(ServiceModel obj) {
		// The context must be an Activity; otherwise no dialog appears and the field keeps its old
		// value.
		if (context instanceof Activity) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			DialogInfoServiceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_info_service, null, false);
			binding.setObj(obj);
			binding.setListener(this);
			builder.setView(binding.getRoot());
			dialog = builder.create();
			dialog.show();
		}
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes a second dismiss call do nothing.
			dialog = null;
		}
	}

	private void showDescriptionDialog(ServiceModel obj) {
		// Casts the context to AppCompatActivity to reach its fragment manager, so this adapter
		// must be built with such an activity or the cast throws. The string is the fragment tag.
		ServiceDescDialog.getInstance(obj).show(((AppCompatActivity)context).getSupportFragmentManager(), "Service Details");
	}
}
