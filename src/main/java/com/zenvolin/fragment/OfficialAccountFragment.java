/*
 * Shows the official-account tab in one RecyclerView, with pull-to-refresh, search and endless
 * scrolling. When the stored follow count is "0" it lists account categories to follow; otherwise
 * it lists news from followed accounts. Each reload path (view creation, refresh, search, clearing
 * the search, following, and returning from the follow screen) reads followCount and calls
 * getCategoriesApiCall or getOfficialNewsCall with an empty timestamp and type "new". Scrolling to
 * the end calls the same method with the last item's createdOn and type "old". The isScroll flag,
 * set before every call, tells the response whether to rebuild the adapter on a cleared list or
 * append to the current one.
 */
package com.zenvolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.activity.CommentActivity;
import com.zenvolin.activity.OfficialAccountFollowActivity;
import com.zenvolin.adapter.OfficialAccountRecyclerAdapter;
import com.zenvolin.adapter.TredingRecyclerAdapter;
import com.zenvolin.model.CategoryModel;
import com.zenvolin.model.NewsModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCategoriesApiCall;
import com.zenvolin.network.apicall.GetNewsApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class OfficialAccountFragment extends BaseFragment {

    /**
     * Shared by both lists; the adapter attached is the one built by the last fresh (non
     * load-more) response.
     */
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    /**
     * One instance reused by both adapter setups and by every endless listener built on it.
     */
    private LinearLayoutManager layoutManager;
    private OfficialAccountRecyclerAdapter adapter;
    private ArrayList<CategoryModel> officialAccountList;

    private ArrayList<NewsModel> officialNewsList;
    private TredingRecyclerAdapter newsAdapter;
    /**
     * At most one is attached: each adapter setup removes the previous listener before adding its
     * own, so a list never pages through the other list's request.
     */
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;

    private String userId;
    private EditText etSearch;
    private TextView noNewsFound;

    /**
     * Sent with every category and news request, including load-more pages; "" means no filter.
     * searchCategory sets it and clearSearch resets it.
     */
    private String searchKey = "";
    /**
     * Paging cursor for categories: the createdOn of the last category received. lastTimeStamp1 is
     * the news cursor, kept apart so a news page never starts from a category cursor.
     */
    private String lastTimeStamp = "";
    private String lastTimeStamp1 = "";
    /**
     * True only for load-more calls; each caller sets it right before calling, and the request
     * copies it when it starts.
     */
    private boolean isScroll = false;
    /**
     * Compared as a string: exactly "0" selects the category list, any other value selects the
     * news list.
     */
    private String followCount = "0";

    /**
     * Consulted only by category requests and the category load-more listener.
     */
    private boolean isApiRunning = false;
    private OnChangeVisibilityFollowBtn mCallback;

    // Container Activity must implement this interface
    public interface OnChangeVisibilityFollowBtn {
        /**
         * Receives the follow count string as read from preferences.
         */
        void onSetVisibility(String count);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // Assigned here, before the view exists, so refresh, search and follow handlers can
            // call it later.
            mCallback = (OnChangeVisibilityFollowBtn) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_official_account, container, false);
    }

    @Override
    public void initUI(View view) {
        recyclerView = view.findViewById(R.id.official_account_recycler_view);
        refreshlayout = getView().findViewById(R.id.swipe_refresh);
        etSearch = view.findViewById(R.id.et_search);
        noNewsFound = view.findViewById(R.id.tv_no_news_found);
    }

    @Override
    public void initialiseListener() {
        // The load methods and adapters read the values set here: the follow count, user id, both
        // backing lists and the shared layout manager.
        followCount = SharedPreference.getStringPreference(getActivity(), "FOLLOW_COUNT");
        layoutManager = new LinearLayoutManager(getActivity());
        userId = SharedPreference.getStringPreference(getActivity(), "userId");
        officialAccountList = new ArrayList<>();
        officialNewsList = new ArrayList<>();
        // Re-reads the follow count on each pull, because following accounts elsewhere changes the
        // preference. When offline the spinner is stopped here, since no request will stop it.
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                followCount = SharedPreference.getStringPreference(getActivity(), "FOLLOW_COUNT");
                mCallback.onSetVisibility(followCount);
                if (Utils.isNetworkAvailable(getActivity())) {
                    if (followCount.equals("0")) {
                        isScroll = false;
                        getCategoriesApiCall(userId, true, "", "new");
                    } else {
                        isScroll = false;
                        getOfficialNewsCall(userId, true, "", "new");
                    }
                } else {
                    DialogUtils.showAlert(getActivity(), getString(R.string.alert_no_network), null);
                    refreshlayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void setData() {

    }

    /**
     * First load of the tab, using the followCount and userId set in initialiseListener. Offline,
     * only an alert is shown, because the spinner was never started.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Utils.isNetworkAvailable(getActivity())) {
            if (followCount.equals("0")) {
                isScroll = false;
                getCategoriesApiCall(userId, true, "", "new");
            } else {
                isScroll = false;
                getOfficialNewsCall(userId, true, "", "new");
            }
        } else {
            DialogUtils.showAlert1(getActivity(), getString(R.string.alert_no_network), null);
        }
    }

    /**
     * The keyword stays in searchKey, so later refreshes and load-more pages stay filtered until
     * clearSearch runs.
     */
    public void searchCategory(String keyWord) {
        searchKey = keyWord;
        if (Utils.isNetworkAvailable(getActivity())) {
            if (followCount.equals("0")) {
                isScroll = false;
                getCategoriesApiCall(userId, true, "", "new");
            } else {
                isScroll = false;
                getOfficialNewsCall(userId, true, "", "new");
            }
        } else {
            DialogUtils.showAlert1(getActivity(), getString(R.string.alert_no_network), null);
        }
    }

    /**
     * The isSearch argument is not read. The method re-reads the follow count, tells the host,
     * empties the key and reloads page one.
     */
    public void clearSearch(boolean isSearch) {
        if (getActivity() != null) {
            followCount = SharedPreference.getStringPreference(getActivity(), "FOLLOW_COUNT");
            mCallback.onSetVisibility(followCount);
            searchKey = "";
            if (Utils.isNetworkAvailable(getActivity())) {
                if (followCount.equals("0")) {
                    isScroll = false;
                    getCategoriesApiCall(userId, true, "", "new");
                } else {
                    isScroll = false;
                    getOfficialNewsCall(userId, true, "", "new");
                }
            } else {
                DialogUtils.showAlert1(getActivity(), getString(R.string.alert_no_network), null);
            }
            // Hides the empty-news label at once on the news list; the news response sets it again
            // from the reloaded list.
            if (!followCount.equals("0")) {
                noNewsFound.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only from a successful fresh category response, after the list has been cleared.
     */
    private void setRecyclerAdapter() {
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OfficialAccountRecyclerAdapter(getActivity(), officialAccountList, getString(R.string.official_account), new OfficialAccountRecyclerAdapter.OnFollowListener() {
            @Override
            public void onFollow() {
                // Following an account loads news straight away without checking for "0"; on
                // success the news adapter replaces this one.
                isScroll = false;
                followCount = SharedPreference.getStringPreference(getActivity(), "FOLLOW_COUNT");
                mCallback.onSetVisibility(followCount);
                getOfficialNewsCall(userId, true, "", "new");
            }
        });
        recyclerView.setAdapter(adapter);
        if (endlessOnScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessOnScrollListener);
        }
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Pages are skipped while a category request is in flight, so the same cursor
                    // is not fetched twice.
                    if (isApiRunning) {
                        return;
                    }
                    isScroll = true;
                    getCategoriesApiCall(userId, false, lastTimeStamp, "old");
                } else {
                    DialogUtils.showAlert(getActivity(), getString(R.string.alert_no_network));
                }
            }
        };
        recyclerView.addOnScrollListener(endlessOnScrollListener);
    }

    /**
     * Called only from a successful fresh news response, after the list has been cleared.
     */
    private void setNewsRecyclerAdapter() {
        recyclerView.setLayoutManager(layoutManager);
        newsAdapter = new TredingRecyclerAdapter(getActivity(), officialNewsList, userId, getString(R.string.official_account), new TredingRecyclerAdapter.CommentClickListener() {
            @Override
            public void onClick(String id, int posi) {
                // Request code 2 routes the result to the comment-count branch of
                // onActivityResult, which uses posi to find the item to update.
                Intent i = new Intent(getActivity(), CommentActivity.class);
                i.putExtra("news_id", id);
                i.putExtra("type", getString(R.string.official_account));
                i.putExtra("posi", posi);
                startActivityForResult(i, 2);
            }
        });
        recyclerView.setAdapter(newsAdapter);
        if (endlessOnScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessOnScrollListener);
        }
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    isScroll = true;
                    getOfficialNewsCall(userId, false, lastTimeStamp1, "old");
                } else {
                    DialogUtils.showAlert(getActivity(), getString(R.string.alert_no_network));
                }
            }
        };
        recyclerView.addOnScrollListener(endlessOnScrollListener);
    }

    public void getCategoriesApiCall(String userId, boolean isRefresh, String createdOn, String type) {
        // Only one category request runs at a time. A call made while one is in flight is dropped,
        // with its search key, and its refresh spinner is stopped.
        if (this.isApiRunning) {
            if (isRefresh) {
                refreshlayout.setRefreshing(false);
            }
            return;
        }
        this.isApiRunning = true;
        // Copied now because isScroll may be changed by another call before this response arrives.
        final boolean isLoadMore = isScroll;
        if (isRefresh) {
            refreshlayout.setRefreshing(true);
        }
        // For a fresh load, createdOn is "" and type is "new"; for a page it is lastTimeStamp and
        // "old".
        final GetCategoriesApiCall getCategoriesApiCall = new GetCategoriesApiCall(getActivity(), userId, createdOn, searchKey, getString(R.string.official_account), type);
        HttpRequestHandler.getInstance(getActivity())
                .executeRequest(getCategoriesApiCall, new ApiCall.OnApiCallCompleteListener() {

                    @Override
                    public void onComplete(Exception exception) {
                        // The spinner is stopped only when this call started it.
                        if (isRefresh) {
                            refreshlayout.setRefreshing(false);
                        }
                        isApiRunning = false;
                        if (exception == null) {
                            if (getCategoriesApiCall.getError() != null) {
                                System.out.print("error code " + getCategoriesApiCall.getError());
                                DialogUtils.showAlert(getActivity(), getCategoriesApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            } else {
                                // isLoadMore false means a fresh first page: the list is emptied
                                // and a new adapter and scroll listener are built. True means a
                                // load-more page that is appended to the current list.
                                if (!isLoadMore) {
                                    officialAccountList.clear();
                                    setRecyclerAdapter();
                                }

                                // An empty page leaves the list and cursor unchanged. If a page
                                // returns 10 categories, lastTimeStamp becomes the 10th one's
                                // createdOn, and the next load-more asks for "old" items from that
                                // stamp.
                                if (getCategoriesApiCall.getValue().size() > 0) {
                                    officialAccountList.addAll(getCategoriesApiCall.getValue());
                                    lastTimeStamp = getCategoriesApiCall.getValue().get(getCategoriesApiCall.getValue().size() - 1).getCreatedOn();
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // Hidden after any category response that has no transport exception,
                            // including one that carries a server error.
                            noNewsFound.setVisibility(View.GONE);
                        } else {
                            isApiRunning = false;
                            // On a transport failure the list and cursor are left as they were,
                            // and the error goes to Utils.handleError.
                            Utils.handleError(exception, getActivity(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            exception.printStackTrace();
                        }
                    }
                }, false);
    }

    /**
     * Each call starts a new request; isApiRunning is neither read nor set here. isRefreshing
     * works like isRefresh in the category call.
     */
    public void getOfficialNewsCall(String userId, boolean isRefreshing, String createdOn, String type) {
        if (isRefreshing) {
            refreshlayout.setRefreshing(true);
        }
        final GetNewsApiCall getNewsApiCall = new GetNewsApiCall(getActivity(), userId, createdOn, searchKey, getString(R.string.official_account), type);
        // Captured at request time, for the same reason as in getCategoriesApiCall.
        final boolean isLoadMore = isScroll;
        HttpRequestHandler.getInstance(getActivity())
                .executeRequest(getNewsApiCall, new ApiCall.OnApiCallCompleteListener() {

                    @Override
                    public void onComplete(Exception exception) {
                        if (isRefreshing) {
                            refreshlayout.setRefreshing(false);
                        }
                        if (exception == null) {
                            if (getNewsApiCall.getError() != null) {
                                System.out.print("error code " + getNewsApiCall.getError());
                                DialogUtils.showAlert(getActivity(), getNewsApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            } else {
                                if (!isLoadMore) {
                                    officialNewsList.clear();
                                    setNewsRecyclerAdapter();
                                }

                                // Cursor update as for categories: the createdOn of the last news
                                // item becomes lastTimeStamp1 for the next "old" page.
                                if (getNewsApiCall.getValue().size() > 0) {
                                    officialNewsList.addAll(getNewsApiCall.getValue());
                                    lastTimeStamp1 = getNewsApiCall.getValue().get(getNewsApiCall.getValue().size() - 1).getCreatedOn();
                                }
                                newsAdapter.notifyDataSetChanged();

                                // The label shows only when the whole list is empty, as when a
                                // fresh search matches nothing. A load-more that returns nothing
                                // keeps it hidden, because the earlier items remain.
                                if (officialNewsList.size() > 0) {
                                    noNewsFound.setVisibility(View.GONE);
                                } else {
                                    noNewsFound.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Utils.handleError(exception, getActivity(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            exception.printStackTrace();
                        }

                    }
                }, false);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // posi defaults to 0 if the extra is missing; it indexes officialNewsList as it stood
            // when the comment screen was opened.
            int posi = intent.getIntExtra("posi", 0);
            String count = intent.getStringExtra("numberComment");
            // An empty count leaves the item unchanged; otherwise it replaces the item's comment
            // count.
            if (!count.isEmpty()) {
                officialNewsList.get(posi).setNumberOfComment(count);
                newsAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // Result of the follow screen (request 3): the count may have changed, so it is
            // re-read before choosing which list to reload.
            followCount = SharedPreference.getStringPreference(getActivity(), "FOLLOW_COUNT");
            // Unlike the other handlers, this one checks mCallback for null before calling it.
            if (mCallback != null)
                mCallback.onSetVisibility(followCount);
            if (followCount.equals("0")) {
                isScroll = false;
                getCategoriesApiCall(userId, true, "", "new");
            } else {
                isScroll = false;
                getOfficialNewsCall(userId, true, "", "new");
            }
        }
    }

    public void callFollowMoreActivity() {
        // Request code 3 makes onActivityResult re-read the follow count and reload the matching
        // list.
        Intent i = new Intent(getActivity(), OfficialAccountFollowActivity.class);
        startActivityForResult(i, 3);
    }
}
