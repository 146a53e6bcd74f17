/*
 * Shows accepted service requests in a swipe-to-refresh list; this fragment wires no row actions
 * into its adapter. onCreateView inflates the layout, creates the list and refresh handler,
 * attaches the adapter and only then fetches, the order the fetch callback depends on. The list
 * reloads on pull-down and, once per change, on resume when the shared
 * Constants.isPendingRequestChanged flag is set, which NinjaRequestPendingFragment does after a
 * successful accept or reject.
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
import com.zenvolin.databinding.FragmentRequestAcceptedBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaPendingAcceptedRequestApiCall;
import com.zenvolin.ninjaservice.adapter.RequestAcceptedPendingAdapter;
import com.zenvolin.ninjaservice.model.ServiceLogModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class NinjaRequestAcceptedFragment extends Fragment {

     /**
      * Inflated in onCreateView; every later method reaches the refresh layout, RecyclerView and
      * empty label through it.
      */
     private FragmentRequestAcceptedBinding binding;
     private RequestAcceptedPendingAdapter adapter;
     /**
      * Created once in initialization and refilled in place by each fetch, so the instance passed
      * to the adapter is never swapped out.
      */
     private ArrayList<ServiceLogModel> serviceAcceptedList;

    /**
     * Returns a new fragment with no arguments on each call.
     */
    public static Fragment getInstance()
    {
        return  new NinjaRequestAcceptedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_request_accepted,container,false);
        // Creates serviceAcceptedList, which setAdapter needs to be non-null before it builds the
        // adapter.
        initialization();
        setAdapter();
        // Runs after setAdapter so the fetch callback finds a non-null adapter to notify.
        getServiceRequestListApi();
        return binding.getRoot();
    }

    private void initialization() {
        serviceAcceptedList=new ArrayList<>();

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getServiceRequestListApi();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by NinjaRequestPendingFragment after a successful status change; clearing it before
        // reloading limits this to one reload per change.
        if(Constants.isPendingRequestChanged)
        {
            Constants.isPendingRequestChanged=false;
            getServiceRequestListApi();
        }
    }

    private void setAdapter() {
        // Passes false and null for both listeners, whereas NinjaRequestPendingFragment passes
        // true with accept and reject listeners.
        adapter=new RequestAcceptedPendingAdapter(getActivity(),false, serviceAcceptedList,null,null);
        binding.rvAccepted.setAdapter(adapter);
    }

    public void getServiceRequestListApi()
    {
        // With no connection the method stops before sending and clears any spinner a pull-down
        // started.
        if(!Utils.isNetworkAvailable(getActivity()))
        {
            Toast.makeText(getActivity(),getString(R.string.alert_no_network),Toast.LENGTH_SHORT).show();
            binding.swipeRefresh.setRefreshing(false);
            return;
        }

        binding.swipeRefresh.setRefreshing(true);

        // The same request class serves the pending list; only the request type string differs.
        final GetNinjaPendingAcceptedRequestApiCall requestApiCall=new GetNinjaPendingAcceptedRequestApiCall(getActivity(),"NJ_GET_SERVICES_PROVIDER_REQUEST_ACCEPTED_LIST");
        HttpRequestHandler.getInstance(getActivity()).executeRequest(requestApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                // Cleared before branching so the spinner stops on every outcome.
                binding.swipeRefresh.setRefreshing(false);

                if (exception==null)
                {
                    // A server error message is shown as returned, and the old rows stay on
                    // screen.
                    if (requestApiCall.getError()!=null){
                        System.out.print("error code "+requestApiCall.getError());
                        DialogUtils.showAlert(getActivity(),requestApiCall.getError());
                    }
                    else{

                        // Only a successful response replaces the rows; a failed fetch leaves the
                        // previous ones visible.
                        serviceAcceptedList.clear();
                        serviceAcceptedList.addAll(requestApiCall.getServiceRequestList());
                        adapter.notifyDataSetChanged();
                        // An empty result shows tvNoData and any non-empty result hides it.
                        if(serviceAcceptedList.size()>0)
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

}
