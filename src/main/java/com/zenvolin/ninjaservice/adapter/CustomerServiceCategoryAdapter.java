/*
 * Lists service categories. Tapping a card opens the service list for that category, and tapping
 * the info icon opens a dialog with the category's name and description. This adapter is also the
 * dialog binding's listener, so the OK tap comes back through onItemClick and closes the dialog
 * held in the dialog field.
 */
package com.zenvolin.ninjaservice.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zenvolin.R;
import com.zenvolin.databinding.DialogInfoBinding;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.ninja.models.NinjaServiceModel;
import com.zenvolin.ninjaservice.activity.CustomerServiceListActivity;

import java.util.ArrayList;

public class CustomerServiceCategoryAdapter extends MyBaseAdapter implements ItemPositionClickListener {

	private Context context;
	private ArrayList<NinjaServiceModel> serviceCategoryList;
	/**
	 * Most recently shown info dialog, kept so the OK tap can close it.
	 */
	AlertDialog dialog;

	public CustomerServiceCategoryAdapter(Context context, ArrayList<NinjaServiceModel> serviceCategoryList) {
		this.context = context;
		this.serviceCategoryList = serviceCategoryList;
	}

	@Override
	protected Object getObjForPosition(int position) {
		return serviceCategoryList.get(position);
	}

	@Override
	protected int getLayoutIdForPosition(int position) {
		return R.layout.row_service_category;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.getBinding().setVariable(29, position);
		holder.getBinding().setVariable(5, this);
		holder.bind(getObjForPosition(position));
	}

	@Override
	public void onItemClick(View view, int position) {
		switch (view.getId()) {
			case R.id.main_card:
				Log.d("OnItemClicked", "Card onClick");
				// Starts, from the adapter's context, the intent that
				// CustomerServiceListActivity.getInstance builds from the category's id and name.
				context.startActivity(CustomerServiceListActivity.getInstance(context, serviceCategoryList.get(position).getId(), serviceCategoryList.get(position).getName()));
				break;
			case R.id.iv_info:
				Log.d("OnItemClicked", "Info onClick");
				showInfoDialog(serviceCategoryList.get(position).getName(), serviceCategoryList.get(position).getDescription());
				break;
			// Taps from the dialog arrive here too; dismissing ignores the position, so only the
			// view id matters.
			case R.id.tv_ok:
				dismissDialog();
				break;
		}
	}

	private void showInfoDialog(String title, String message) {
		// The dialog is built only for an Activity context; with any other context the call does
		// nothing.
		if (context instanceof Activity) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			DialogInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_info, null, false);
			builder.setView(binding.getRoot());
			binding.tvTitle.setText(title);
			binding.tvMessage.setText(message);
			binding.setListener(this);
			// Each call replaces the stored dialog, so dismissDialog closes only the latest one.
			dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Does nothing when no dialog has been shown yet.
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public int getItemCount() {
		return serviceCategoryList.size();
	}
}
