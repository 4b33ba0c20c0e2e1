/*
 * Uses the same URL-decode, SIGN_KEY decrypt and JSON parse path as CodeDataResult. On success it
 * delivers the "message" text to onSuccess instead of a data payload. There is no logout case, so
 * every status other than "success" ends in onError 1001 with the server's message. Decoding and
 * JSON failures, and empty input, report 1001 with the generic data_error_from_server string.
 */
package com.cy.yyjia.zhe28.http.result;

import android.content.Context;
import android.text.TextUtils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.http.HttpResultListener;
import com.cy.yyjia.zhe28.utils.AuthcodeUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CodeMsgResult extends HttpResultListener<String> {


    @Override
    public void setResponse(Context context, String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                String result = AuthcodeUtils.authcodeDecode(URLDecoder.decode(response, "UTF-8"), HttpConstants.SIGN_KEY);
                // Logs both the encoded input and the decrypted JSON.
                LogUtils.I("cyp -----CodeMsgResult response=   " + response+" result ="+result);

                JSONObject responseObj = new JSONObject(result);

                String status = responseObj.getString("status");
                if (!TextUtils.isEmpty(status)) {
                    if (status.equals("success")) {
                        // On success the payload is the human-readable "message", so subclasses
                        // receive text rather than structured data.
                        String msg = responseObj.getString("message");
                        onSuccess(msg);
                    } else {
                        onError(1001, responseObj.getString("message"), new Exception());
                    }
                } else {
                    onError(1001, responseObj.getString("message"), new Exception());
                }

            } catch (UnsupportedEncodingException e) {
                // Both catch blocks substitute the generic resource string, because no server
                // message could be read.
                e.printStackTrace();
                onError(1001, context.getResources().getString(R.string.data_error_from_server), e);
            } catch (JSONException e) {
                e.printStackTrace();
                onError(1001, context.getResources().getString(R.string.data_error_from_server), e);
            }

        } else {
            // A null or empty response skips decoding entirely.
            onError(1001, context.getResources().getString(R.string.data_error_from_server), new Exception());
        }
    }
}
