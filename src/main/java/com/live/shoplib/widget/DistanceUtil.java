/*
 * Computes the great-circle distance in metres between two points given as decimal-degree strings,
 * using the haversine formula on a sphere with the equatorial radius.
 */
package com.live.shoplib.widget;

/**
 * 根据经纬度计算距离
 */
public class DistanceUtil {


    private static final Double EARCH_RADIUS = 6378137.0;// 赤道半径

    private static double toRadian(double degree) {
        return degree * Math.PI / 180.0;
    }


    /**
     * 获取两点间的距离
     *
     * @param oldLng 经度
     * @param oldLat 纬度
     * @param newLng 经度
     * @param newLat 纬度
     * @return 单位：米
     */
    public static double getDistance(String oldLng, String oldLat, String newLng, String newLat) {
        // Non-numeric text makes parseDouble throw NumberFormatException.
        double oldRadLat = toRadian(Double.parseDouble(oldLat));
        double newRadLat = toRadian(Double.parseDouble(newLat));
        double a = oldRadLat - newRadLat;
        double b = toRadian(Double.parseDouble(oldLng)) - toRadian(Double.parseDouble(newLng));

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(oldRadLat) * Math.cos(newRadLat) * Math.pow(Math.sin(b / 2), 2)));

        s = s * EARCH_RADIUS;
        // Rounds to four decimal places: 1234.567891 becomes 12345678.91, rounds to 12345679, then
        // becomes 1234.5679.
        s = Math.round(s * 10000) / 10000d;
        return s;
    }
}
