/*
 * Read-only holder of one coupon's name, amount, description and expiry, all strings. Nothing here
 * parses the amount or the end time.
 */
package com.cy.yyjia.zhe28.bean;

/** A voucher/coupon row. */
public class CouponInfo {
    private String name;
    private String money;
    private String content;
    private String endTime;

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }
}
