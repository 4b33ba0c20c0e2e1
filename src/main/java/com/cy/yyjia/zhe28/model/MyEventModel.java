package com.cy.yyjia.zhe28.model;

/** Asks the main screen to switch section: 0 new games, 1 categories, 2 servers, 3 orders, 9 trading. */
public class MyEventModel {
    public int eventType;
}
