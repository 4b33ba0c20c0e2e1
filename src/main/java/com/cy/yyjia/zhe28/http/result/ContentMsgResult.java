/*
 * Parses plain JSON in which an integer "status" of 1 means success. On success the "content"
 * string goes to onSuccess. Any other status, any parse error and empty input all report 1001 with
 * the generic resource string, so server-side text never reaches onError.
 */
package com.cy.yyjia.zhe28.http.result;

import android.content.Context;
import android.text.TextUtils;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.http.HttpResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ContentMsgResult extends HttpResultListener<String> {

    @Override
    public void setResponse(Context context, String response) {

        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject responseObj = new JSONObject(response);

                int status = responseObj.getInt("status");
                // Only exactly 1 counts as success. Values such as 0 or 2 fall to the error
                // branch.
                if (1 == status) {
                    String msg = responseObj.getString("content");
                    onSuccess(msg);
                } else {
                    // Unlike the other handlers, no message is read from the reply on failure.
                    onError(1001, context.getResources().getString(R.string.data_error_from_server), new Exception());
                }
            } catch (JSONException e) {
                onError(1001, context.getResources().getString(R.string.data_error_from_server), e);
            }


        } else {
            onError(1001, context.getResources().getString(R.string.data_error_from_server), new Exception());
        }
    }
}
