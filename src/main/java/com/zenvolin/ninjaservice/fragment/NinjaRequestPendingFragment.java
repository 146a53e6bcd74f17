/*
 * Shows pending service requests in a swipe-to-refresh list where each row can be accepted or
 * rejected after a confirmation dialog. The adapter hands back a service id through its accept or
 * reject listener, and both confirmed paths go through changeStatusApiCall, which sends status "2"
 * for accept and "5" for reject. After a successful change it sets
 * Constants.isPendingRequestChanged, so NinjaRequestAcceptedFragment reloads on its next resume,
 * and it also reloads this list directly. The setup order in onCreateView (list, adapter, then
 * fetch) matters because each step uses what the previous one created.
 */
package com.zenvolin.ninjaservice.fragment;

import android.app.ProgressDialog;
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
import com.zenvolin.databinding.FragmentRequestPendiingBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaPendingAcceptedRequestApiCall;
import com.zenvolin.network.apicall.ServiceChangeStatusApiCall;
import com.zenvolin.ninjaservice.adapter.RequestAcceptedPendingAdapter;
import com.zenvolin.ninjaservice.model.ServiceLogModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class NinjaRequestPendingFragment extends Fragment {

     /**
      * Inflated in onCreateView and used by every later method to reach the refresh layout,
      * RecyclerView and empty label.
      */
     private FragmentRequestPendiingBinding binding;
     private RequestAcceptedPendingAdapter adapter;
     /**
      * Created once in initialization and refilled in place by each fetch, so the instance given
      * to the adapter stays the same.
      */
     private ArrayList<ServiceLogModel> servicePendingList;
     /**
      * Blocks the screen while a status change is in flight; built once in initialization from the
      * hosting activity.
      */
     private ProgressDialog progressDialog;

    /**
     * Returns a new fragment with no arguments on each call.
     */
    public static Fragment getInstance()
    {
        return  new NinjaRequestPendingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_request_pendiing,container,false);
        // Must run before setAdapter, which passes servicePendingList and would otherwise pass
        // null.
        initialization();
        setAdapter();
        getPendingRequestListApi();
        return binding.getRoot();
    }

    private void initialization() {

        progressDialog= DialogUtils.getProgressDialog(getActivity());
        servicePendingList=new ArrayList<>();

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPendingRequestListApi();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before reloading limits this to one reload each time the flag is set.
        if(Constants.isAcceptedRequestChanged)
        {
            Constants.isAcceptedRequestChanged=false;
            getPendingRequestListApi();
        }
    }

    private void setAdapter() {

        // The listeners receive a service id rather than a position, so unlike the upcoming list
        // no lookup into servicePendingList is needed here.
        adapter=new RequestAcceptedPendingAdapter(getActivity(), true, servicePendingList, new RequestAcceptedPendingAdapter.OnAcceptListener() {
            @Override
            public void onAccept(final String serviceId) {
                // Only the Yes action sends anything; until then the request is left untouched.
                DialogUtils.showAlertWithCancel(getActivity(), "Yes", "Are you sure you want to accept?", new Runnable() {
                    @Override
                    public void run() {
                        changeStatusApiCall(serviceId,"2");
                    }
                }, null);
            }
        }, new RequestAcceptedPendingAdapter.OnRejectListener() {
            @Override
            public void onReject(final String serviceId) {
                // Mirrors the accept path, but the confirmed action sends status "5" instead of
                // "2".
                DialogUtils.showAlertWithCancel(getActivity(), "Yes", "Are you sure you want to reject?", new Runnable() {
                    @Override
                    public void run() {
                        changeStatusApiCall(serviceId,"5");
                    }
                }, null);
            }
        });
        binding.rvPending.setAdapter(adapter);
    }

    public void getPendingRequestListApi()
    {
        // With no connection the method returns before any request and clears a spinner a
        // pull-down may have started.
        if(!Utils.isNetworkAvailable(getActivity()))
        {
            Toast.makeText(getActivity(),getString(R.string.alert_no_network),Toast.LENGTH_SHORT).show();
            binding.swipeRefresh.setRefreshing(false);
            return;
        }

        binding.swipeRefresh.setRefreshing(true);

        // Same request class as the accepted list, selected by the pending-list request type
        // string.
        final GetNinjaPendingAcceptedRequestApiCall requestApiCall=new GetNinjaPendingAcceptedRequestApiCall(getActivity(),"NJ_GET_SERVICES_PROVIDER_REQUEST_PENDING_LIST");
        HttpRequestHandler.getInstance(getActivity()).executeRequest(requestApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                // Stopped before branching so the spinner clears on success, server error and
                // exception alike.
                binding.swipeRefresh.setRefreshing(false);

                if (exception==null)
                {
                    // A server error message is shown as returned, and the previous rows stay on
                    // screen.
                    if (requestApiCall.getError()!=null){
                        System.out.print("error code "+requestApiCall.getError());
                        DialogUtils.showAlert(getActivity(),requestApiCall.getError());
                    }
                    else{

                        // Only a successful response replaces the rows, keeping the same list
                        // object the adapter was given.
                        servicePendingList.clear();
                        servicePendingList.addAll(requestApiCall.getServiceRequestList());
                        adapter.notifyDataSetChanged();
                        // If the reload returns zero rows, e.g. after the last pending request
                        // changed status, tvNoData becomes visible.
                        if(servicePendingList.size()>0)
                        {
                            binding.tvNoData.setVisibility(View.GONE);
                        }
                        else
                        {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }


                    }
                }
                else
                {
                    DialogUtils.showAlert(getActivity(),"Something went wrong");
                }
            }
        },false);

    }

    /**
     * status is passed through unchanged, "2" from accept and "5" from reject; the dialog is shown
     * before the request and hidden first in the callback, so it closes on every outcome.
     */
    public void changeStatusApiCall(String serviceId, String status) {
        final ServiceChangeStatusApiCall serviceChangeStatusApiCall=new ServiceChangeStatusApiCall(getActivity(),serviceId,status);
        progressDialog.show();
        HttpRequestHandler.getInstance(getActivity()).executeRequest(serviceChangeStatusApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);

                if (exception==null)
                {
                    if (serviceChangeStatusApiCall.getError()!=null){
                        System.out.print("error code "+serviceChangeStatusApiCall.getError());
                        DialogUtils.showAlert(getActivity(),serviceChangeStatusApiCall.getError());
                    }
                    else{
                        // Any status other than the exact text "Success" is shown in a toast, and
                        // neither the shared flag nor the list changes.
                        if(serviceChangeStatusApiCall.getStatus().equals("Success"))
                        {
                            // Marks the accepted list stale for NinjaRequestAcceptedFragment's
                            // next onResume, then reloads this list so it reflects the server's
                            // new state.
                            Constants.isPendingRequestChanged=true;
                            getPendingRequestListApi();
                        }
                        else
                        {
                            Toast.makeText(getActivity(),serviceChangeStatusApiCall.getStatus()+"",Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                else
                {
                    // A failed request shows a generic alert and leaves the shared flag unset.
                    DialogUtils.showAlert(getActivity(),"Something went wrong");
                }

            }
        },false);
    }

}
