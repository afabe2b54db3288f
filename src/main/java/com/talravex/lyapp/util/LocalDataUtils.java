/*
 * Reads and writes the "ge_tui" boolean through SPUtils; it defaults to true.
 */
package com.talravex.lyapp.util;

public class LocalDataUtils {

    public static boolean getGeTui() {
        return SPUtils.getInstance().getBoolean("ge_tui", true);
    }

    public static void putGeTui(boolean b) {
        SPUtils.getInstance().put("ge_tui", b);
    }

}
