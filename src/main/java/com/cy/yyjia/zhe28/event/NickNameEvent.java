package com.cy.yyjia.zhe28.event;

/** Posted when the user's profile (nickname, address) changed. */
public class NickNameEvent {
}
