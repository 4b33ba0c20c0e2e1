package com.cy.yyjia.zhe28.adapter.Holder;

/** A game the user has played: the game row (tap opens the game's detail, button plays or downloads it). */
public class MyCollectionHolder extends NewGameListHolder {
    public MyCollectionHolder(String layout) {
        super(layout);
    }
}
