/*
 * Holds one income row's title, amount and time. InviteInfo overrides getTitle and getAmount so
 * invitees fill the same rows.
 */
package com.cy.yyjia.zhe28.bean;

/** An income record. */
public class IncomeInfo {
    private String title;
    private String amount;
    /** Seconds. */
    private String dateline;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getDateline() {
        return dateline;
    }
}
