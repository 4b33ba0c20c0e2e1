package com.cy.yyjia.zhe28.adapter;

/** Named only as the type of MyCouponListActivity's unused field; the coupon rows are MyCouponListAdapter's. */
public class CouponListAdapter {
}
