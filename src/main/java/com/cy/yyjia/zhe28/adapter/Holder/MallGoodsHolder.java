package com.cy.yyjia.zhe28.adapter.Holder;

import com.cy.yyjia.zhe28.activity.MallgoodsDetailActivity;
import com.cy.yyjia.zhe28.bean.MallGoodsInfo;

/** Points shop cell of a mall item; a tap opens the item's detail, where it is redeemed. */
public class MallGoodsHolder extends GiftShopHolder<MallGoodsInfo> {

    public MallGoodsHolder() {
        super(MallgoodsDetailActivity.class, "mallGoods_id");
    }

    @Override
    protected String picture(MallGoodsInfo item) {
        return item.getPic();
    }
}
