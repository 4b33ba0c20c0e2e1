/*
 * Read-only holder of one gift package: its game, code, description, usage notes, validity window
 * and a few display values, all as text. MallGoodsInfo extends it with a picture.
 */
package com.cy.yyjia.zhe28.bean;

/** A gift package. */
public class GiftInfo {
    private String id;
    private String gameId;
    private String code;
    private String name;
    private String gameName;
    private String content;
    private String howToUser;
    private String categoryName;
    /**
     * startTime and endTime are plain strings; nothing here checks their format or that the start
     * comes before the end.
     */
    private String startTime;
    private String endTime;
    /**
     * Kept as text, and no range is enforced here, so any numeric use must parse it first.
     */
    private String percent;
    private String icon;
    private String credit;
    private String servicelife;

    public String getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getGameName() {
        return gameName;
    }

    public String getContent() {
        return content;
    }

    public String getHowToUser() {
        return howToUser;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPercent() {
        return percent;
    }

    public String getIcon() {
        return icon;
    }

    public String getCredit() {
        return credit;
    }

    public String getServicelife() {
        return servicelife;
    }
}
