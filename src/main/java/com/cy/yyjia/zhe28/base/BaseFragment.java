package com.cy.yyjia.zhe28.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: the view comes from createView, its @BindView fields are bound,
 * then init runs with them.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        ButterKnife.bind(this, view);
        init(savedInstanceState);
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void init(Bundle savedInstanceState);
}
