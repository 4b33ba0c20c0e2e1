/*
 * Handles plain JSON replies that carry an integer "code" and a "msg" string. A code of 200 sends
 * "msg" to onSuccess. Any other code sends the same field to onError as 1001. Every exception,
 * including failure to parse or a missing key, becomes 1001 with the generic resource string.
 */
package com.cy.yyjia.zhe28.http.result;

import android.content.Context;
import android.text.TextUtils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.http.HttpResultListener;
import com.cy.yyjia.zhe28.utils.LogUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CodeMsgResultV1 extends HttpResultListener<String> {


    @Override
    public void setResponse(Context context, String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                LogUtils.I("candy -----CodeMsgResult response=   " + response);

                URLDecoder.decode(response, "UTF-8");
                JSONObject responseObj = new JSONObject(response);

                int status = responseObj.getInt("code");
                if (200 == status) {
                    onSuccess(responseObj.getString("msg"));
                } else {
                    onError(1001, responseObj.getString("msg"), new Exception());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onError(1001, context.getResources().getString(R.string.data_error_from_server), e);
            } catch (Exception e) {
                e.printStackTrace();
                onError(1001, context.getResources().getString(R.string.data_error_from_server), e);
            }

        } else {
            onError(1001, context.getResources().getString(R.string.data_error_from_server), new Exception());
        }
    }
}
