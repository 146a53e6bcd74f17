/*
 * Lists RadarLocationModel users in a refreshable list whose data comes from the host activity.
 * onAttach requires that activity to implement FragmentRefreshListener. A swipe asks it to reload
 * with Constants.SKY_EYE_DIST, and the activity pushes results back through setUserList and
 * toggles the spinner with showRefreshDialog.
 */
package com.zenvolin.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.ListViewSkyRecyclerAdapter;
import com.zenvolin.interfaces.FragmentRefreshListener;
import com.zenvolin.model.RadarLocationModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;

import java.util.ArrayList;

public class ListViewSkyEye extends BaseFragment {

    private RecyclerView skyRecyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView notFoundText;

    private ArrayList<RadarLocationModel> usersList;

    private String userId;

    private ListViewSkyRecyclerAdapter listViewAdapter;

    /**
     * The host activity, cast in onAttach and called on every swipe.
     */
    private FragmentRefreshListener refreshListener;

    /**
     * Fails at attach time with a ClassCastException naming the activity if it does not implement
     * the interface, so the later refresh call never meets a wrong type.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            refreshListener = (FragmentRefreshListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentRefreshListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sky_list_view, container, false);
    }

    @Override
    public void initUI(View view) {
        skyRecyclerView = view.findViewById(R.id.sky_List_view_recycler_view);
        notFoundText = view.findViewById(R.id.not_found_text);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
    }

    @Override
    public void initialiseListener() {
        usersList = new ArrayList<>();

        userId = SharedPreference.getStringPreference(getActivity(), "userId");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListener.onRefresh(Constants.SKY_EYE_DIST);
            }
        });
    }

    @Override
    public void setData() {
        setRecyclerAdapter();
    }

    /**
     * Does nothing if called before initUI has found the layout.
     */
    public void showRefreshDialog(boolean isVisible){
        if (swipeRefreshLayout !=null){
            if (isVisible)
                swipeRefreshLayout.setRefreshing(true);
            else
                swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setRecyclerAdapter() {
        skyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listViewAdapter = new ListViewSkyRecyclerAdapter(getActivity(), usersList);
        skyRecyclerView.setAdapter(listViewAdapter);
    }

    /**
     * Refills the adapter's list in place, and must follow setData because the adapter is used
     * without a null check. An empty input, such as zero users, shows the not-found text.
     */
    public void setUserList(ArrayList<RadarLocationModel> usersListFromApi) {
        usersList.clear();
        usersList.addAll(usersListFromApi);
        listViewAdapter.notifyDataSetChanged();
        if (usersListFromApi.size() > 0)
            notFoundText.setVisibility(View.GONE);
        else notFoundText.setVisibility(View.VISIBLE);
    }
}
