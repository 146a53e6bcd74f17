/*
 * Lists the customer's past service logs with pull-to-refresh and an empty-state label.
 * onCreateView creates the list, hands it to the adapter, then fetches. The fetch runs again on a
 * swipe, and on resume when the shared Constants.isHistoryComingLogChanged flag is set. Each
 * successful fetch replaces the list contents in place, because the adapter holds that same
 * ArrayList, and then toggles the no-data text.
 */
package com.zenvolin.ninjaservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.databinding.FragmentNinjaCustomerHistoryBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCustomerLogsApiCall;
import com.zenvolin.ninjaservice.adapter.UpComingAdapter;
import com.zenvolin.ninjaservice.model.ServiceLogModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class CustomerHistoryFragment extends Fragment {

    private FragmentNinjaCustomerHistoryBinding binding;
    private UpComingAdapter adapter;
    /**
     * This list is shared with the adapter, so it is changed with clear and addAll rather than
     * reassigned.
     */
    private ArrayList<ServiceLogModel> historyLogList;

    public static Fragment getInstance() {
        Fragment fragment = new CustomerHistoryFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ninja_customer_history, container, false);
        // initialization must run before setAdapter, because it creates the list that the adapter
        // receives.
        initialization();
        setAdapter();
        getServiceLogListApi();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is cleared before the refetch, so a single change triggers one reload.
        if(Constants.isHistoryComingLogChanged){
            Constants.isHistoryComingLogChanged = false;
            getServiceLogListApi();
        }
    }

    private void initialization() {
        historyLogList = new ArrayList<>();

        // swipe refresh Listener
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe simply re-runs the same fetch, which turns the spinner off when it
                // finishes.
                getServiceLogListApi();
            }
        });
    }

    private void setAdapter() {
        adapter = new UpComingAdapter(getActivity(), historyLogList, 2, null);
        binding.rvHistory.setAdapter(adapter);
    }

    public void getServiceLogListApi() {

        // The offline branch also stops the spinner, since a swipe may already have turned it on.
        if (!Utils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.alert_no_network), Toast.LENGTH_SHORT).show();
            binding.swipeRefresh.setRefreshing(false);
            return;
        }
        binding.swipeRefresh.setRefreshing(true);

        // The request is sent with "0", the history log tag, and the selected service type
        // converted to a string.
        final GetCustomerLogsApiCall getCustomerLogsApiCall = new GetCustomerLogsApiCall(getActivity(), "0", "NJ_CUSTOMER_LOGS_HISTORY", "" + Constants.selectedServiceType);
        HttpRequestHandler.getInstance(getActivity()).executeRequest(getCustomerLogsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // The spinner is stopped before branching, so every outcome clears it.
                binding.swipeRefresh.setRefreshing(false);
                if (e == null) {
                    if (getCustomerLogsApiCall.getError() != null) {
                        System.out.print("error code " + getCustomerLogsApiCall.getError());

                        DialogUtils.showAlert(getActivity(), getCustomerLogsApiCall.getError());
                    } else {
                        // Replacing the contents in place, followed by notifyDataSetChanged, keeps
                        // the adapter's reference valid.
                        historyLogList.clear();
                        historyLogList.addAll(getCustomerLogsApiCall.getLogList());
                        adapter.notifyDataSetChanged();

                        // An empty result shows the no-data label, while any rows hide it.
                        if (historyLogList.size() > 0) {
                            binding.tvNoData.setVisibility(View.GONE);
                        } else {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    DialogUtils.showAlert(getActivity(), "Something went wrong");
                }
            }
        }, false);
    }
}
