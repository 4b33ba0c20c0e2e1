package com.cy.yyjia.zhe28.adapter;

/** Invited friends (InviteInfo rows): name, registration time and the reward they brought. */
public class InviteAdapter extends IncomeAdapter {
}
