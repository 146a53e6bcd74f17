/*
 * Shows the Discover tab as a menu of tappable rows. Each click is routed by view id in onClick:
 * most rows open an activity, one row switches the host's tab, and the service entry first
 * requires a saved email.
 */
package com.zenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvolin.R;
import com.zenvolin.activity.AlertActivity;
import com.zenvolin.activity.ChatHomeActivity;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.activity.MyBoxDiscoverActivity;
import com.zenvolin.activity.MyProfileActivity;
import com.zenvolin.activity.OfficialAccountActivity;
import com.zenvolin.activity.RVActivity;
import com.zenvolin.activity.SkyEyeActivity;
import com.zenvolin.activity.WalletActivity;
import com.zenvolin.activity.WhamActivity;
import com.zenvolin.ninja.activity.ServiceCategoryActivity;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each row is clicked through this fragment's single onClick, which tells them apart by view
     * id.
     */
    private LinearLayout skyEyeLayout, rvLayout, myBoxLayout, alerLayout, callHistoryLayout, officialAccountLayout, whamLayout, dailyFeedLayout,rWalletLayout;
    private RelativeLayout flNinjaService;
    private ImageView ivInfoNinja;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        return rootView;
    }

    @Override
    public void initUI(View view) {
        flNinjaService = view.findViewById(R.id.fl_ninja_service);
        skyEyeLayout = view.findViewById(R.id.discover_sky_eye_layout);
        rvLayout = view.findViewById(R.id.discover_rv_layout);
        myBoxLayout = view.findViewById(R.id.discover_my_box_layout);
        alerLayout = view.findViewById(R.id.discover_alert_layout);
        officialAccountLayout = view.findViewById(R.id.official_account_layout);
        callHistoryLayout = view.findViewById(R.id.discover_call_history_layout);
        whamLayout = view.findViewById(R.id.wham_discover_layout);
        dailyFeedLayout = view.findViewById(R.id.daily_feed_layout);
        ivInfoNinja = view.findViewById(R.id.iv_ninja_info);
        rWalletLayout =  view.findViewById(R.id.r_wallet_layout);
    }

    @Override
    public void initialiseListener() {
        skyEyeLayout.setOnClickListener(this);
        rvLayout.setOnClickListener(this);
        myBoxLayout.setOnClickListener(this);
        alerLayout.setOnClickListener(this);
        officialAccountLayout.setOnClickListener(this);
        callHistoryLayout.setOnClickListener(this);
        whamLayout.setOnClickListener(this);
        flNinjaService.setOnClickListener(this);
        ivInfoNinja.setOnClickListener(this);
        dailyFeedLayout.setOnClickListener(this);
        rWalletLayout.setOnClickListener(this);
    }

    @Override
    public void setData() {
        // Resets the shared service-type selection to -1 each time the tab sets its data, so a
        // value from an earlier visit does not carry over.
        Constants.selectedServiceType = -1;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discover_sky_eye_layout:
                startActivity(new Intent(getActivity(), SkyEyeActivity.class));
                break;
            case R.id.discover_rv_layout:
                startActivity(new Intent(getActivity(), RVActivity.class));
                break;
            case R.id.discover_my_box_layout:
                startActivity(new Intent(getActivity(), MyBoxDiscoverActivity.class));
                break;
            case R.id.discover_alert_layout:
                startActivity(new Intent(getActivity(), AlertActivity.class));
                break;
            case R.id.discover_call_history_layout:
                startActivity(new Intent(getActivity(), ChatHomeActivity.class));
                break;
            case R.id.official_account_layout:
                startActivity(new Intent(getActivity(), OfficialAccountActivity.class));
                break;
            case R.id.wham_discover_layout:
                startActivity(new Intent(getActivity(), WhamActivity.class));
                break;
            case R.id.daily_feed_layout:
                ((HomeActivity) getActivity()).changeTabPosition(1);
                break;
            case R.id.fl_ninja_service:
                // The service screen opens only when a non-null, non-empty email is saved.
                // Otherwise, the user is offered the profile editor to add one.
                if (SharedPreference.getStringPreference(getActivity(), "email_id") != null &&
                        !SharedPreference.getStringPreference(getActivity(), "email_id").isEmpty()) {
                    startActivity(new Intent(getActivity(), ServiceCategoryActivity.class));
                } else {
                    DialogUtils.showAlertWithCancel(getActivity(), "OK", "Please update email to continue", new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent(getActivity(), MyProfileActivity.class);
                            // Opens the profile screen in edit mode with an empty ISD code, using
                            // request code 1.
                            intent.putExtra("type", "editProfile");
                            intent.putExtra("isdCode", "");
                            startActivityForResult(intent, 1);
                        }
                    },null);

                }
                break;
            case R.id.iv_ninja_info:
                // The info icon only shows a "coming soon" alert.
                DialogUtils.showAlert(getActivity(),getString(R.string.str_comming_soon));
                break;
            case R.id.r_wallet_layout:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            default:
                break;
        }
    }


}
