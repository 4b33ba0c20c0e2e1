/*
 * One shape serves two replies: a category uses id and name, an article uses title, subTitle, pic,
 * dateline and viewNum. Whatever a reply lacks stays null.
 */
package com.cy.yyjia.zhe28.bean;

/** A news category (id, name) or, in the all-news list, a news article. */
public class NewsInfo {
    private String id;
    private String name;
    private String title;
    private String subTitle;
    private String pic;
    private String dateline;
    /**
     * Text, not a number, so sorting or adding views needs a parse first.
     */
    private String viewNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPic() {
        return pic;
    }

    public String getDateline() {
        return dateline;
    }

    public String getViewNum() {
        return viewNum;
    }
}
