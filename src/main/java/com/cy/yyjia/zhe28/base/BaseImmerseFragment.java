package com.cy.yyjia.zhe28.base;

/**
 * A BaseFragment that styles the status bar itself (initImmersionBar) whenever it comes into view.
 */
public abstract class BaseImmerseFragment extends BaseFragment {

    public abstract void initImmersionBar();

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) initImmersionBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) initImmersionBar();
    }
}
