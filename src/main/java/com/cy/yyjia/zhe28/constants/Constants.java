package com.cy.yyjia.zhe28.constants;

import com.by.sjlr.sy28.R;

public class Constants {
    /** Titles of the coupon tabs, in page order: usable, used, expired. */
    public static final int[] MYCOUPON_TAG = {R.string.coupon_can_use, R.string.coupon_used, R.string.coupon_overdue};
}
