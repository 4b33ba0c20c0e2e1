/*
 * Shows one game's details as a single-item list, built when setGameInfo first supplies the data.
 * init does nothing, so the list stays empty until that call.
 */
package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.GameDetailAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

/**
 * 游戏详情
 */
public class GameDetailFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GameDetailAdapter mAdapter;

    /**
     * Only the first call creates the adapter holding the given GameInfo and sets up the list.
     * Later calls find mAdapter set and change nothing. recyclerView must already be bound, so the
     * view has to exist before this is called.
     */
    public void setGameInfo(GameInfo gameInfo){
        if(mAdapter==null){
            mAdapter = new GameDetailAdapter();
            mAdapter.addItem(gameInfo);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);
            // Adds a vertical divider between items, using the item_line dimension as its
            // thickness and spacing_line_thick as its color.
            recyclerView.addItemDecoration(new SpacingItemDecoration( getActivity(), LinearLayoutManager.VERTICAL,
                            getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_game_detail, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

}
