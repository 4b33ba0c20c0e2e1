package com.cy.yyjia.zhe28.bean;

/** A new-game row. */
public class NewGameInfo extends GameInfo {
}
