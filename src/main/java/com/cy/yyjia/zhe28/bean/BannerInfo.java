package com.cy.yyjia.zhe28.bean;

/** One page of the home banner. */
public class BannerInfo {
    private String pic;

    public String getPic() {
        return pic;
    }
}
