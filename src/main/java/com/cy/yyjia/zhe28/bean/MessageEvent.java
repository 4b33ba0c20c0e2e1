package com.cy.yyjia.zhe28.bean;

/** EventBus event: the comment list reloads. */
public class MessageEvent {
}
