package com.cy.yyjia.zhe28.bean;

/** A news article (keys as in the requested field list). */
public class NewsGameInfo {
    private String id;
    private String title;
    private String subTitle;
    private String catagoryId;
    private String pic;
    private String gameId;
    private String dateline;
    private String viewNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCatagoryId() {
        return catagoryId;
    }

    public String getPic() {
        return pic;
    }

    public String getGameId() {
        return gameId;
    }

    public String getDateline() {
        return dateline;
    }

    public String getViewNum() {
        return viewNum;
    }
}
