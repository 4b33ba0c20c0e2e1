package com.cy.yyjia.zhe28.bean;

/** EventBus event: comments changed, the comment list reloads. */
public class MsgUpdateCommentEvent {
}
