package com.cy.yyjia.zhe28.adapter.Holder;

/** Game row of a server-opening list: the game row with its download button. */
public class OpenServerGameListHolder extends NewGameListHolder {
    public OpenServerGameListHolder(String layout) {
        super(layout);
    }
}
