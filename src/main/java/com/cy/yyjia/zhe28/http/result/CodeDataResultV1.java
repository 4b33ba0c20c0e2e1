/*
 * Handles replies that are not URL-encoded or encrypted. setResponse passes the text through
 * AuthcodeUtils.unicode2String, parses it as JSON and reads the integer "code". A code of 200
 * hands the "data" field to onSuccess. Any other code goes to onError as 1003 with the server's
 * "msg". Parse failures and empty input report 1001 with the generic resource string.
 */
package com.cy.yyjia.zhe28.http.result;

import android.content.Context;
import android.text.TextUtils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.http.HttpResultListener;
import com.cy.yyjia.zhe28.utils.AuthcodeUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CodeDataResultV1 extends HttpResultListener<String> {


    @Override
    public void setResponse(Context context, String response) {

        if (!TextUtils.isEmpty(response)) {
            try {
                String result = AuthcodeUtils.unicode2String(response);
                LogUtils.I("candy -----CodeDataResultV1 response=   " + result);

                JSONObject responseObj = new JSONObject(result);

                // org.json's getInt also accepts a numeric string such as "200". A missing or
                // non-numeric "code" throws and is caught below.
                int status = responseObj.getInt("code");

                if (200==status) {
                    String data = responseObj.getString("data");
                    onSuccess(data);
                }  else {
                    // Every non-200 code maps to 1003 here, whereas CodeDataResult uses 1003 only
                    // for "logout".
                    onError(1003, responseObj.getString("msg"), new Exception());
                }

            } catch (JSONException e) {
                LogUtils.E("---JSONException---" + e);
                e.printStackTrace();
                onError(1001, context.getResources().getString(R.string.data_error_from_server), e);
            }

        } else {
            onError(1001, context.getResources().getString(R.string.data_error_from_server), new Exception());
        }
    }
}
