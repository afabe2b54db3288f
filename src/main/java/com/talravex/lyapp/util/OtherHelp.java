/*
 * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
 * when the resource is not found.
 */
package com.talravex.lyapp.util;

import android.content.Context;

public class OtherHelp {

    /**
     * 状态栏高度
     */
    public static int getStaticStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
