/*
 * Returns the string stored under the given key in the application's manifest meta-data, or null
 * when the key is absent, the value is not a string, or the lookup fails.
 */
package com.sysabex.sdk.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetadataReader {
    public static String readTag(Context context, String tagName) {
        String value = null;

        try {
            PackageManager ai = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo appInfo = ai.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;

            value = bundle.getString(tagName);
        } catch (Exception e) {
            Log.e("Sysabex", "Failed to load Identity Version " + e.getMessage());
        }

        return value;
    }
}
