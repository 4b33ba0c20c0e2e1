/*
 * Shows a vertical list of ten fixed strings, item0 through item9, built in init and handed to
 * H5GameAdapter; no network request is made.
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
import com.cy.yyjia.zhe28.adapter.H5GameAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class H5GameFragment extends BaseFragment {
        @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private H5GameAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_h5, container, false);
    }

    @Override
    public void init(Bundle state) {
        // Ten entries built from the loop index, so the list always holds exactly "item0" to
        // "item9".
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item" + i);
        }
        // The adapter receives mContext, while the layout manager and decoration below use
        // getActivity().
        mAdapter = new H5GameAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));

    }

}
