package com.cy.yyjia.zhe28.bean;

/** A mall item. */
public class MallGoodsInfo {
    private String id;
    private String name;
    private String content;
    private String howToUser;
    private String startTime;
    private String endTime;
    private String percent;
    private String pic;
    private String credit;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getHowToUser() {
        return howToUser;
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

    public String getPic() {
        return pic;
    }

    public String getCredit() {
        return credit;
    }
}
