/*
 * Dialog fragment whose only behaviour is to inflate the fragment_send_request_dialog layout as
 * its view.
 */
package com.zenvolin.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvolin.R;

public class SendRequestDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_send_request_dialog, container, false);
    }

}
