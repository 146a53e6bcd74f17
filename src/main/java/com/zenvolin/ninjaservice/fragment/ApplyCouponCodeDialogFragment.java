/*
 * Bottom sheet that lists coupons for a cart amount and returns the chosen one to the booking
 * screen. getInstance puts the coupon list and the amount into the arguments. onCreateView
 * inflates the sheet, sets this fragment as its click listener and reads the arguments. When a
 * list is present, it builds a BestCouponCodeAdapter with this fragment as the apply listener. A
 * coupon picked in that adapter comes back through onCouponSelected, which passes it to
 * CustomerCompleteBookingActivity and closes the sheet.
 */
package com.zenvolin.ninjaservice.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvolin.R;
import com.zenvolin.databinding.DialogApplyCouponCodeBottomSheetBinding;
import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.ninja.models.CouponModel;
import com.zenvolin.ninjaservice.activity.CustomerCompleteBookingActivity;
import com.zenvolin.ninjaservice.adapter.BestCouponCodeAdapter;

import java.util.ArrayList;

public class ApplyCouponCodeDialogFragment extends BottomSheetDialogFragment implements ItemClickListener, BestCouponCodeAdapter.CouponApplyListener {

    private DialogApplyCouponCodeBottomSheetBinding binding;
    private ArrayList<CouponModel> couponList;
    /**
     * Stays 0 when there are no arguments or the amount key is missing.
     */
    private float cartAmountValue = 0;

    private BestCouponCodeAdapter adapter;

    public static ApplyCouponCodeDialogFragment getInstance(ArrayList<CouponModel> couponList, float cartAmount) {
        ApplyCouponCodeDialogFragment couponCodeDialogFragment = new ApplyCouponCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("coupon_list", couponList);
        bundle.putFloat("total_amount", cartAmount);
        couponCodeDialogFragment.setArguments(bundle);
        return couponCodeDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_apply_coupon_code_bottom_sheet, container, false);
        binding.setListener(this);
        // Arguments are read after the binding is set up, because building the adapter needs
        // binding.rvBestCoupon.
        getDataFromBundle();
        return binding.getRoot();
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponList = bundle.getParcelableArrayList("coupon_list");
            cartAmountValue = bundle.getFloat("total_amount", 0);
        }
        // With no list, the recycler view gets no adapter and stays empty.
        if (couponList != null)
            setCouponCodeRecyclerAdapter();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            }
        });
        return dialog;
    }

    private void setCouponCodeRecyclerAdapter() {
        // The adapter gets the cart amount along with the list and reports choices back through
        // this fragment.
        adapter = new BestCouponCodeAdapter(getActivity(), couponList, cartAmountValue, this);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // The divider between coupons uses the recycler_divider drawable in place of the default
        // one.
        itemDecorator.setDrawable(getResources().getDrawable(R.drawable.recycler_divider));
        binding.rvBestCoupon.addItemDecoration(itemDecorator);
        binding.rvBestCoupon.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view) {
        // Only the cancel view is handled. Clicks on any other view passed here are ignored.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden when the sheet opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onCouponSelected(CouponModel couponModel) {
        // The cast throws if the host is a different activity. That exception is printed, the
        // sheet still closes, and the coupon is not applied.
        try {
            ((CustomerCompleteBookingActivity) getActivity()).setSelectedCoupon(couponModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }
}
