/*
 * Returns true only when both the external-storage write permission and the phone-state permission
 * are currently granted.
 */
package com.cy.yyjia.zhe28.utils;

import android.Manifest;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionsUtils {
    private static String []permissions={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
    public static boolean hasPermission(Context context)
    {
        return EasyPermissions.hasPermissions(context, permissions);
    }
}
