/*
 * Computes the distance between two longitude/latitude points with the haversine formula on a
 * sphere of radius 6378.137 km. Takes longitude first and returns meters.
 */
package com.talravex.lyapp.util;

// 计算两个经纬度之间的距离
// 弧度=(角度X/180)*π    角度=(弧度X*180)/π

public class MapUtils {

    private static final double EARTH_RADIUS = 6378.137; // 地球半径，单位千米
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
    /**
     * 计算距离，返回结果为米
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);

        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s =  2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Rounds kilometers to four decimals. For example, 1.23456789 km becomes 12345.6789,
        // rounds to 12346, then 1.2346 km and finally 1234.6 m.
        s = s * EARTH_RADIUS*10000; //放大10000倍后取整，保留4位小数
        s = Math.round(s); //四舍五入
        s = s/10000; //还原到千米
        s = s * 1000; //转换为米
        return s;
    }
}
