package com.cy.yyjia.zhe28.bean;

/** A role (sub-account) put up for sale, with the game it belongs to. */
public class SellSubsidiaryInfo {
    private String id;
    /** The seller. */
    private String userId;
    private String gameName;
    private String icon;
    private String roleName;
    private String serverName;
    private String title;
    private String description;
    /** Asking price, yuan. */
    private String price;
    /** "pending" (not yet confirmed by the seller), "selling" or "sold". */
    private String status;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIcon() {
        return icon;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }
}
