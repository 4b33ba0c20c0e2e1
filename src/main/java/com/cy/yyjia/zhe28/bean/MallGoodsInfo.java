package com.cy.yyjia.zhe28.bean;

/** A mall item: a gift card's fields (those it has), its picture under "pic". */
public class MallGoodsInfo extends GiftInfo {
    private String pic;

    public String getPic() {
        return pic;
    }
}
