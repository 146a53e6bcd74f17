/*
 * Shows a message in a dialog and, when OK is tapped, tells the host activity through
 * OnOrderEditListener before closing. The message comes from the arguments set by getInstance.
 * onViewCreated finds the text view and then fills it, so initUI must run before initListener,
 * which reads the bundle.
 */
package com.zenvolin.ninja.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvolin.R;
import com.zenvolin.ninja.interfaces.OnOrderEditListener;

public class OrderEditDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvMessage;
    private static String  MESSAGE="message";
    private OnOrderEditListener editListener;
    public static OrderEditDialog getInstance(String message){
        OrderEditDialog editDialog=new OrderEditDialog();
        Bundle bundle=new Bundle();
        bundle.putString(MESSAGE,message);
        editDialog.setArguments(bundle);
        return editDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.dialog_order_edit,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        initListener(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement OnOrderEditListener, or this cast throws. The listener
        // comes from the activity rather than from the arguments, so it is picked up again when
        // the dialog is recreated.
        editListener=(OnOrderEditListener) getActivity();
    }

    private void initUI(View view) {
        tvMessage=view.findViewById(R.id.tv_message);
    }

    private void initListener(View view) {
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        getDataFromBundle();
    }

    private void getDataFromBundle(){
        Bundle bundle=getArguments();
        String stringMessage=bundle.getString(MESSAGE);
        tvMessage.setText(stringMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok:
                // The listener is called before dismiss, while the dialog is still attached.
                editListener.onEditClick();
                dismiss();
                break;
        }

    }
}
