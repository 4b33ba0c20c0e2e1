package com.cy.yyjia.zhe28.event;

/** Posted when a payment finished successfully. */
public class PayCompleteEvent {
}
