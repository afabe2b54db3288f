/*
 * Message codes for SplashActivity's handler, plus the primary and fallback config endpoints it
 * queries in that order.
 */
package com.talravex.lyapp.base;

public class Constant {
    public static final int REFRESH = 1;
    public static final int ADDRESS = 2;
    public static final String url = "http://config.example:8090/appactivities/getAppActivityByAppIdAndName?appId=YOUR_APP_ID&name=小米";
    public static final String urlMock = "https://console-mock.apipost.cn/app/mock/project/YOUR_PROJECT_ID/getLeYouXiaoMi";
}
