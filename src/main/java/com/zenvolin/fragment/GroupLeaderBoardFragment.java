/*
 * Shows a group leaderboard whose rows are pushed in from outside through setListData.
 * initialiseListener creates the backing list and setData binds a LeaderTopperAdapter to it, so
 * the caller and the adapter share one list and an update only needs a notify.
 */
package com.zenvolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.LeaderTopperAdapter;
import com.zenvolin.model.WhamLeaderBoardUserModel;

import java.util.ArrayList;

public class GroupLeaderBoardFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private TextView noDataFound;
    private ArrayList<WhamLeaderBoardUserModel> topperArrayList;
    private LeaderTopperAdapter leaderTopperAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.row_group_leaderboard,container,false);
    }

    @Override
    public void initUI(View view) {
        recyclerView = view.findViewById(R.id.individual_recycler);
        noDataFound = view.findViewById(R.id.tv_no_data);
    }

    @Override
    public void initialiseListener() {
        topperArrayList = new ArrayList<>();

    }

    @Override
    public void setData() {
        setRecyclerAdapter();
    }

    private void setRecyclerAdapter() {
        // 1 = group leaderboard
        leaderTopperAdapter = new LeaderTopperAdapter(getContext(), topperArrayList, 1);
        recyclerView.setAdapter(leaderTopperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Replaces the contents, not the list object, so the adapter's reference stays valid; this
     * needs initialiseListener to have run. The null check covers calls made before setData, and
     * the no-data text is shown only when the new list has zero rows.
     */
    public void setListData(ArrayList<WhamLeaderBoardUserModel> topperArraylist) {
        topperArrayList.clear();
        topperArrayList.addAll(topperArraylist);
        if (leaderTopperAdapter !=null){
            leaderTopperAdapter.notifyDataSetChanged();
        }
        if (topperArrayList.size() > 0){
            noDataFound.setVisibility(View.GONE);
        }else noDataFound.setVisibility(View.VISIBLE);

    }
}
