/*
 * Shows a dialog listing delivery time slots and passes the slot the user taps back to the host
 * activity. getInstance packs the slot list and the preselected position into the arguments,
 * onCreate reads them back, and onViewCreated binds them to a RecyclerView through
 * DeliveryTimeAdapter. The adapter calls onTimeSelect with the tapped position, which hands it to
 * DeliveryAddressActivity and dismisses the dialog. The close icon dismisses the dialog without
 * making a choice. The host must be a DeliveryAddressActivity, because onTimeSelect casts to it.
 */
package com.zenvolin.ninja.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.activity.DeliveryAddressActivity;
import com.zenvolin.ninja.adapter.DeliveryTimeAdapter;
import com.zenvolin.ninja.models.TimeSlotModel;

import java.util.ArrayList;

/**
 * Manage the Delivery Time when user wants to place the order
 *
 */

public class DeliveryTimeDialog extends DialogFragment implements View.OnClickListener, DeliveryTimeAdapter.OnTimeSelectListener {

    /**
     * Argument keys. getInstance writes and onCreate reads under these same names, so the two must
     * stay in step.
     */
    private static final String TIME_SLOT_LIST = "time_slot_list";
    private static final String SELECTED_POSITION = "selectedPosition";
    private ImageView ivClose;
    private RecyclerView deliveryTimeRecycler;
    private DeliveryTimeAdapter adapter;
    private ArrayList<TimeSlotModel> timeSlotList;
    /**
     * Index of the highlighted slot. It is -1 until onCreate replaces it with the value passed to
     * getInstance.
     */
    private int selectedPosition = -1;

    /**
     * The list and position travel in the argument Bundle, which the system keeps when it
     * recreates the fragment, unlike constructor parameters.
     */
    public static DeliveryTimeDialog getInstance(ArrayList<TimeSlotModel> timeSlotList, int selectedPosition) {
        DeliveryTimeDialog deliveryTimeDialog = new DeliveryTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(TIME_SLOT_LIST, timeSlotList);
        bundle.putInt(SELECTED_POSITION, selectedPosition);
        deliveryTimeDialog.setArguments(bundle);
        return deliveryTimeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the arguments set by getInstance. A dialog built any other way has no bundle to
        // read here.
        Bundle bundle = getArguments();
        timeSlotList = bundle.getParcelableArrayList(TIME_SLOT_LIST);
        selectedPosition = bundle.getInt(SELECTED_POSITION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_select_delivery_time, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        ivClose = rootView.findViewById(R.id.iv_close);
        deliveryTimeRecycler = rootView.findViewById(R.id.delivery_time_recycler);

        ivClose.setOnClickListener(this);

        setDeliveryTimeAdapter();
    }

    private void setDeliveryTimeAdapter() {
        // The adapter gets this dialog as its OnTimeSelectListener, so a tap on a row comes back
        // through onTimeSelect.
        adapter = new DeliveryTimeAdapter(getActivity(), this, timeSlotList, selectedPosition);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        deliveryTimeRecycler.setLayoutManager(layoutManager);
        deliveryTimeRecycler.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is sized in onStart, when the dialog's window exists: full width, with height
        // wrapping the list.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
        // A transparent window background removes the default dialog background, so only the
        // inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onTimeSelect(int selectedTimeSlotPosition) {

        // The position reaches the activity before the dismiss, so the activity already holds the
        // choice when the dialog closes.
        DeliveryAddressActivity activity = (DeliveryAddressActivity) getActivity();
        activity.setDeliveryTimeSlot(selectedTimeSlotPosition);

        getDialog().dismiss();
    }
}
