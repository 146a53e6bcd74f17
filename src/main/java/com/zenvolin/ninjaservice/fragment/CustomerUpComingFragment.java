/*
 * Shows the customer's upcoming service logs in a swipe-to-refresh list and lets a row be removed
 * after a confirmation dialog. onCreateView inflates the layout, then initialization builds the
 * list and refresh handler, setAdapter attaches the adapter with its remove callback, and
 * getServiceLogListApi fetches the data; each step relies on what the one before created. A
 * confirmed removal goes through callCancelServiceApi, which on success reloads the list through
 * the same fetch method. onResume also reloads once whenever the shared
 * Constants.isUpComingLogChanged flag has been set.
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
import com.zenvolin.databinding.FragmentNinjaCustomerUpcomingBinding;
import com.zenvolin.interfaces.OnRemoveListener;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCustomerLogsApiCall;
import com.zenvolin.network.apicall.ServiceChangeStatusApiCall;
import com.zenvolin.ninjaservice.adapter.UpComingAdapter;
import com.zenvolin.ninjaservice.model.ServiceLogModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class CustomerUpComingFragment  extends Fragment {

    /**
     * Inflated in onCreateView and used by every later method to reach the refresh layout, the
     * RecyclerView and the empty-state label.
     */
    private FragmentNinjaCustomerUpcomingBinding binding;
    /**
     * Modal spinner shown only while a cancel request is in flight; created once in initialization
     * from the hosting activity.
     */
    private ProgressDialog progressDialog;
    private UpComingAdapter adapter;
    /**
     * One list instance for the fragment's view life; each fetch clears and refills it in place,
     * so the object handed to the adapter is never replaced.
     */
    private ArrayList<ServiceLogModel> upcomingLogList;

    /**
     * Returns a fresh fragment with no arguments on each call; all its state is built in
     * onCreateView.
     */
    public static Fragment getInstance()
    {
       return  new CustomerUpComingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_ninja_customer_upcoming,container,false);
        // Must run before setAdapter, since setAdapter passes upcomingLogList, which is null until
        // initialization creates it.
        initialization();
        setAdapter();
        // The adapter exists by now, so the fetch callback can call notifyDataSetChanged on it.
        getServiceLogListApi();
        return binding.getRoot();
    }

    private void initialization() {
        progressDialog= DialogUtils.getProgressDialog(getActivity());
        upcomingLogList=new ArrayList<>();

        // A pull-down gesture reruns the full fetch; its spinner is cleared either in the fetch
        // callback or in the no-network branch.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getServiceLogListApi();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if(Constants.isUpComingLogChanged)
        {
            // Cleared before reloading so later resumes do nothing until some screen sets the flag
            // again.
            Constants.isUpComingLogChanged=false;
            getServiceLogListApi();
        }
    }

    private void setAdapter() {
        // The adapter reports a row position through onRemove, and that position is resolved
        // against upcomingLogList, so it must index this same list.
        adapter=new UpComingAdapter(getActivity(), upcomingLogList, 1, new OnRemoveListener() {
            @Override
            public void onRemove(final int position) {
                // A position outside the list makes get throw, which lands in the catch below and
                // shows only a toast; no dialog opens.
                try {
                    final String bookingId = upcomingLogList.get(position).getBookingId();
                    // Nothing is sent to the server unless the user confirms with Yes.
                    DialogUtils.showAlertWithCancel(getActivity(), "Yes", "Are you sure you want to remove?", new Runnable() {
                        @Override
                        public void run() {
                            // The booking id was read when the row was tapped, using the
                            // position the adapter reported at that time.
                            callCancelServiceApi(bookingId);
                        }
                    }, null);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),"Service Id Not Found",Toast.LENGTH_SHORT).show();
                }
            }

        });
        binding.rvUpcomming.setAdapter(adapter);

    }



    public void getServiceLogListApi()
    {
        // Without a connection the method returns before any request, also clearing a spinner a
        // pull-to-refresh may have started.
        if(!Utils.isNetworkAvailable(getActivity()))
        {
            Toast.makeText(getActivity(),getString(R.string.alert_no_network),Toast.LENGTH_SHORT).show();
            binding.swipeRefresh.setRefreshing(false);
            return;
        }

        binding.swipeRefresh.setRefreshing(true);

        // Constants.selectedServiceType is read at call time and turned into its string form, so
        // each refresh uses whichever type is selected at that moment.
        final GetCustomerLogsApiCall logsApiCall=new GetCustomerLogsApiCall(getActivity(),"0","NJ_CUSTOMER_LOGS_UPCOMING", Constants.selectedServiceType+"");
        HttpRequestHandler.getInstance(getActivity()).executeRequest(logsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {

                // Stopped before branching so the spinner clears on every outcome: success, server
                // error or exception.
                binding.swipeRefresh.setRefreshing(false);

                // A non-null exception means the request itself failed; a null exception with a
                // non-null getError() means the server returned an error message, which is shown
                // as-is.
                if (exception==null)
                {
                    if (logsApiCall.getError()!=null){
                        System.out.print("error code "+logsApiCall.getError());
                        DialogUtils.showAlert(getActivity(),logsApiCall.getError());
                    }
                    else{

                        // Only a successful response replaces the rows; errors and exceptions
                        // leave the previous rows on screen.
                        upcomingLogList.clear();
                        upcomingLogList.addAll(logsApiCall.getLogList());
                        adapter.notifyDataSetChanged();
                        // Drives the empty-state label, e.g. zero logs makes tvNoData VISIBLE
                        // while three logs hide it.
                        if(upcomingLogList.size()>0)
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
     * Sends status "4" for the given booking id; the progress dialog stays up until the callback
     * hides it, which happens first on every outcome.
     */
    public void callCancelServiceApi(String bookingId) {
        final ServiceChangeStatusApiCall serviceChangeStatusApiCall=new ServiceChangeStatusApiCall(getActivity(),bookingId,"4");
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
                        // Only the exact, case-sensitive text "Success" counts; the list is then
                        // reloaded from the server rather than edited locally, and any other
                        // status is shown in a toast with the rows left unchanged.
                        if(serviceChangeStatusApiCall.getStatus().equals("Success"))
                        {
                            getServiceLogListApi();
                        }
                        else
                        {
                            Toast.makeText(getActivity(),serviceChangeStatusApiCall.getStatus()+"",Toast.LENGTH_SHORT).show();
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
