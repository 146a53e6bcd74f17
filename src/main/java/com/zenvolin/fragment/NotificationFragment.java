/*
 * Shows the user's notifications in a paged, pull-to-refresh list and lets the user clear either
 * read or all notifications. getNotification is the single loader: a "new" request with an empty
 * cursor restarts from the top, and the scroll listener installed by setRecyclerAdapter requests
 * "old" items older than lastTimeStamp. isApiRunning allows one fetch at a time, and isScroll, set
 * before each call, tells the callback whether to replace or append. deleteNotification opens a
 * two-choice dialog whose confirm button calls clearNotificationApiCall, and a successful clear
 * reloads the first page. initialiseListener must run before any fetch, since it reads the ids and
 * creates the list.
 */
package com.zenvolin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.NotificationAdapter;
import com.zenvolin.model.NotificationModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ClearNotification;
import com.zenvolin.network.apicall.GetNotificationApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class NotificationFragment extends BaseFragment {
    private SwipeRefreshLayout refreshlayout;
    private TextView noDataFound;
    /**
     * Created in initialiseListener and shared with the adapter by reference; after that it is
     * only cleared or appended, never reassigned.
     */
    private ArrayList<NotificationModel> notificationList;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    private boolean isScroll = false;
    /**
     * lastTimeStamp is the timeStamp of the last notification received and is sent with "old"
     * requests; it starts empty to match the first-page request.
     */
    private String userId, deviceId, lastTimeStamp = "";
    /**
     * Set before a request is sent and cleared in its callback; while it is true, further
     * getNotification calls send nothing.
     */
    private boolean isApiRunning = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void initUI(View view) {
        refreshlayout = view.findViewById(R.id.swipe_refresh);
        recyclerView = view.findViewById(R.id.notification_recycler);
        noDataFound = view.findViewById(R.id.tv_no_data);
    }

    @Override
    public void initialiseListener() {
        userId = SharedPreference.getStringPreference(getActivity(), "userId");
        deviceId = SharedPreference.getStringPreference(getActivity(), "device_id");
        notificationList = new ArrayList<>();

        /** Swipe Refresh listener to update notification */
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always reloads from the top; if a fetch is already running,
                // getNotification just stops the spinner again.
                isScroll = false;
                getNotification("", "new");
            }
        });
    }

    @Override
    public void setData() {
        refreshData();
    }

    /**
     * Runs on every first-page load, rebuilding the adapter and scroll listener so paging
     * restarts; the old listener is removed so only one listener fires onLoadMore.
     */
    private void setRecyclerAdapter() {
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new NotificationAdapter(getActivity(), notificationList, userId);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (endlessOnScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessOnScrollListener);
        }
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // When offline, isScroll stays unchanged, no request is sent and the alert is the
                // only effect.
                if (Utils.isNetworkAvailable(getActivity())) {
                    isScroll = true;
                    getNotification(lastTimeStamp, "old");
                } else {
                    DialogUtils.showAlert(getActivity(), getString(R.string.alert_no_network));
                }
            }
        };
        recyclerView.addOnScrollListener(endlessOnScrollListener);
    }

    /** Refresh... */
    public void refreshData() {
        // getNotification builds its request from the activity, so no fetch is made while
        // getActivity() returns null.
        isScroll = false;
        if (getActivity() != null) {
            getNotification("", "new");
        }
    }

    /**
     * function for calling notification api call...
     *
     * @param value Timestamp of the last loaded notification.
     * @param type  Fetch direction, "new" or "old".
     */
    private void getNotification(final String value, final String type) {
        // There are three outcomes. A running request makes this call only stop the spinner, no
        // network shows an alert, and otherwise a request is sent with the spinner on.
        if (!isApiRunning) {
            boolean isConnected = Utils.isNetworkAvailable(getActivity());
            if (isConnected) {
                isApiRunning = true;
                refreshlayout.setRefreshing(true);
                final GetNotificationApiCall notificationApiCall = new GetNotificationApiCall(getActivity(), userId, value, deviceId, type);
                HttpRequestHandler.getInstance(getActivity()).executeRequest(notificationApiCall, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception error) {
                        // The flag is released before the result is checked, so error responses
                        // also allow the next fetch.
                        isApiRunning = false;
                        refreshlayout.setRefreshing(false);
                        if (error == null) {
                            if (notificationApiCall.getError() != null) {
                                System.out.print("error code " + notificationApiCall.getError());
                                DialogUtils.showAlert(getActivity(), notificationApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            } else {
                                // Success ...
                                if (!isScroll) {
                                    // For a first-page load the rows are dropped and the adapter
                                    // rebuilt before the page is appended; for a scroll the page
                                    // is added after the existing rows.
                                    notificationList.clear();
                                    setRecyclerAdapter();
                                }
                                notificationList.addAll(notificationApiCall.getValue());
                                if (notificationApiCall.getValue().size() > 0) {
                                    // The cursor moves only when the page is non-empty; for
                                    // example, a page ending with stamp T makes the next scroll
                                    // ask for items older than T, and an empty page leaves T in
                                    // place.
                                    lastTimeStamp = notificationApiCall.getValue().get(notificationApiCall.getValue().size() - 1).getTimeStamp();
                                }
                                // The empty label reflects the whole list, not the latest page, so
                                // an empty "old" page keeps the existing rows visible.
                                if (notificationList.size() > 0) {
                                    noDataFound.setVisibility(View.GONE);
                                } else {
                                    noDataFound.setVisibility(View.VISIBLE);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Utils.handleError(error, getActivity(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            error.printStackTrace();
                        }
                    }
                }, false);
            } else {
                // Stops any spinner a swipe gesture started, since no request callback will run to
                // stop it.
                DialogUtils.showAlert1(getActivity(), getString(R.string.alert_no_network), null);
                if (refreshlayout != null) {
                    refreshlayout.setRefreshing(false);
                }
            }
        } else {
            // Reached when a swipe arrives during a running fetch; the spinner is stopped while
            // the running request continues, and its callback still updates the list.
            refreshlayout.setRefreshing(false);
        }
    }

    /**
     * Clear notification...
     */
    public void deleteNotification() {
        // The dialog is made cancelable, so confirm also dismisses it, and back or an outside
        // touch closes it.
        showClearChatAlert(getActivity(), getString(R.string.are_you_sure_to_delete_notification), getString(R.string.clear), getString(R.string.cancel), true);
    }

    /**
     * Dialog alert....
     */
    public void showClearChatAlert(final Context context, final String title, final String confirmText, final String cancelText, final boolean isCancelable) {

        // With a null context, for example when getActivity() returns null, no dialog is built.
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context);
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.dialog_delete_chat, null, false);
            TextView textViewTitle = layout.findViewById(R.id.txTitle);
            textViewTitle.setText(title);
            final CheckBox chkKeepStarred = layout.findViewById(R.id.chk_keep_starred);
            final CheckBox chkdeleteAll = layout.findViewById(R.id.chk_delete_all);
            // chkKeepStarred serves as the "clear read" option and chkdeleteAll as "clear all".
            // The two click handlers below make them act like radio buttons: a click always leaves
            // the tapped box checked and the other unchecked.
            chkKeepStarred.setText("Clear Read Notification");
            chkdeleteAll.setText("Clear All Notification");
            chkdeleteAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chkKeepStarred.setChecked(false);
                    chkdeleteAll.setChecked(true);
                }
            });

            chkKeepStarred.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chkdeleteAll.setChecked(false);
                    chkKeepStarred.setChecked(true);
                }
            });

            Button buttonCancel = layout.findViewById(R.id.btnCancel);
            buttonCancel.setText(cancelText);

            Button buttonConfirm = layout.findViewById(R.id.btnYes);
            buttonConfirm.setText(confirmText);

            // Cancel dismisses the dialog whatever isCancelable is.
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With isCancelable false the dialog stays open after confirm and can only be
                    // closed with Cancel.
                    if (isCancelable) {
                        dialog.dismiss();
                    }

                    // The checkbox states are read at click time; if neither is ticked, confirm
                    // sends no request.
                    final Boolean isKeepStarredMsg = chkKeepStarred.isChecked();
                    final Boolean isDeleteAll = chkdeleteAll.isChecked();

                    // The Runnable is run at once on the click's thread, so it adds no delay or
                    // threading.
                    new Runnable() {
                        @Override
                        public void run() {
                            // "1" clears read notifications, "2" clears all
                            if (isDeleteAll || isKeepStarredMsg) {
                                if (isKeepStarredMsg) {
                                    clearNotificationApiCall("1");
                                } else {
                                    clearNotificationApiCall("2");
                                }
                            }
                        }
                    }.run();
                }
            });

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);


            // isCancelable also decides whether back press or an outside touch can dismiss the
            // dialog.
            if (isCancelable) {
                dialog.setCancelable(true);
            } else {
                dialog.setCancelable(false);
            }
            dialog.show();

        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * value carries the clear mode chosen in the dialog. No progress indicator is shown, and the
     * list changes only after the server reports success.
     */
    private void clearNotificationApiCall(String value) {
        final ClearNotification clearNotificationApi = new ClearNotification(getActivity(), userId, value);
        HttpRequestHandler.getInstance(getActivity()).executeRequest(clearNotificationApi, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                if (error == null) {
                    if (clearNotificationApi.getError() != null) {
                        System.out.print("error code " + clearNotificationApi.getError());
                        DialogUtils.showAlert(getActivity(), clearNotificationApi.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else if (clearNotificationApi.getValue()) {
                        // Success ...
                        isScroll = false;
                        // getValue() true means the clear succeeded. isScroll is reset so the
                        // reload replaces rows rather than appending them; if another fetch is
                        // running, getNotification sends no new request.
                        getNotification("", "new");
                    }
                } else {
                    Utils.handleError(error, getActivity(), new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    error.printStackTrace();
                }
            }
        }, false);
    }
}
