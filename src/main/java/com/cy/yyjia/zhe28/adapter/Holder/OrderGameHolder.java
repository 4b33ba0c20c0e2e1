/*
 * Turns the game row's button into a reservation: buttonText shows done or reserve from the game's
 * isOrder flag, and onButton sends a logged-out user to login, does nothing for a reserved game,
 * or calls HttpModel.orderGame and marks the game reserved on success.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.content.Context;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

/** Coming game that can be reserved: the game row whose button reserves it (login first). */
public class OrderGameHolder extends NewGameListHolder {
    public OrderGameHolder() {
        super("");
    }

    @Override
    protected String buttonText(Context context) {
        // Only the exact string "yes" counts as reserved; any other value, null included, offers
        // the reservation.
        return context.getString("yes".equals(game.getIsOrder()) ? R.string.order_done : R.string.order_game);
    }

    @Override
    protected void onButton(final Activity activity) {
        if (!SPModel.getLoginStatus(activity)) {
            JumpUtils.Jump2OtherActivity(activity, LoginActivity.class);
            return;
        }
        if ("yes".equals(game.getIsOrder())) {
            return;
        }
        // Kept apart from game because the holder may be rebound to another game before the reply;
        // the flag is set on the reserved item, and the button changes only if this holder still
        // shows that item.
        final GameInfo item = game;
        HttpModel.orderGame(activity, "order", item.getId(), "", "", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                item.setIsOrder("yes");
                if (item == game) {
                    tvButton.setText(R.string.order_done);
                }
                ToastUtils.showShortToast(activity, R.string.order_success);
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // On failure the flag stays as it was and the server's message is shown.
                ToastUtils.showShortToast(activity, msg);
            }
        });
    }
}
