/*
 * Builds an AppInitInfo from the app-initialisation JSON. parseSdkInitResult reads five update
 * fields as strings. It maps the nested "baseInfo" and "accountConfig" values to beans through
 * JsonUtils.GsonToBean, then copies everything into a new AppInitInfo. If any required key is
 * missing or the input is not JSON, the method returns null, so callers must check for null.
 */
package com.cy.yyjia.zhe28.model;

import com.cy.yyjia.zhe28.bean.AccountConfig;
import com.cy.yyjia.zhe28.bean.AppInitInfo;
import com.cy.yyjia.zhe28.bean.BaseInfo;
import com.cy.yyjia.zhe28.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResultModel {

    public static AppInitInfo parseSdkInitResult(String initResult) {
        AppInitInfo appInitInfo = null;
        try {
            JSONObject object = new JSONObject(initResult);
            // All five update keys are required, because getString throws on a missing key and
            // aborts the whole parse.
            String isUpdate = object.getString("isUpdate");//是否需要更新
            String updateUrl = object.getString("updateUrl");//更新地址
            String updateVersion = object.getString("updateVersion");//更新的版本号
            String updateDesc = object.getString("updateDesc");//更新信息
            String updateForced = object.getString("updateForced");//是否强制升级

            // getString on a nested object returns that object's JSON text, which GsonToBean then
            // deserialises.
            BaseInfo baseInfo = JsonUtils.GsonToBean(
                    object.getString("baseInfo"), BaseInfo.class);
            AccountConfig accountConfig = JsonUtils.GsonToBean(object.getString("accountConfig"), AccountConfig.class);

            appInitInfo = new AppInitInfo();
            appInitInfo.setUpdateUrl(updateUrl);
            appInitInfo.setIsUpdate(isUpdate);
            appInitInfo.setUpdateVersion(updateVersion);
            appInitInfo.setUpdateDesc(updateDesc);
            // Only the exact lowercase string "yes" turns on forced update. Values such as "YES",
            // "1" or "true" give false.
            appInitInfo.setForceUpdate("yes".equals(updateForced) ? true : false);
            appInitInfo.setBaseInfo(baseInfo);
            appInitInfo.setAccountConfig(accountConfig);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException at any step yields null rather than a partly filled AppInitInfo.
            appInitInfo = null;
        }
        return appInitInfo;
    }
}
