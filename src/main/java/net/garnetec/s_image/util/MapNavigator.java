/*
 * Launches route planning in one of two external map apps, com.autonavi.minimap or
 * com.baidu.BaiduMap, by building a scheme URI and sending an ACTION_VIEW intent pinned to that
 * package. Coordinates bound for com.baidu.BaiduMap first pass through toBaiduCoordinates, and
 * isAmapInstalled and isBaiduMapInstalled test for each package before a launch.
 */
package net.garnetec.s_image.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

import net.garnetec.s_image.core.App;

/**
 * 使用第三方地图APP导航
 */

public class MapNavigator {

    /**
     * 高德地图坐标是通过经过加密后的国测局（GCJ-02）的，百度是基于BD-09
     * 的，经度相差0.0065和纬度相差 0.006。
     *
     * @param gcjLatLng
     * @return
     */
    public static LatLng toBaiduCoordinates(LatLng gcjLatLng) {
        // Longitude is taken as x and latitude as y; the point is turned into polar form (radius
        // z, angle theta) with small sine and cosine corrections, then back to x and y with the
        // fixed offsets added.
        double x = gcjLatLng.longitude, y = gcjLatLng.latitude;
        //52.35987755982988 = π * 3000 / 180
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bdLongitude = z * Math.cos(theta) + 0.0065;
        double bdLatitude = z * Math.sin(theta) + 0.006;
        // LatLng takes latitude first, so the y result goes in before x.
        return new LatLng(bdLatitude, bdLongitude);
    }

    /**
     * 通过高德地图的Uri完成导航功能
     *
     * @param context
     * @param slat    起点的纬度
     * @param slon    起点的经度
     * @param sname   起点的位置说明
     * @param dlat    终点的纬度
     * @param dlon    终点的经度
     * @param dname   终点的位置说明
     */
    public static void navigateAmap(Context context, double slat, double slon,
                                    String sname, double dlat, double dlon, String dname) {
        String gourl = "amapuri://route/plan?sourceApplication=demoapp";
        // A start latitude of exactly 0 leaves out the start parameters, so only the destination
        // is sent.
        if (0 != slat) {
            gourl += ("&sname=" + sname + "&slat=" + slat + "&slon=" + slon);
        }
        // Names go into the URI without URL encoding, so they must not contain URI delimiters such
        // as &.
        gourl += ("&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + dname + "&dev=0" + "");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(gourl));
        // With setPackage, startActivity throws ActivityNotFoundException when that app is absent;
        // a non-Activity context also needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }

    /**
     * 判断是否安装高德地图
     */
    public static boolean isAmapInstalled() {
        return isAppInstalled("com.autonavi.minimap");
    }

    /**
     * 判断app是否安装
     *
     * @param uri
     * @return
     */
    private static boolean isAppInstalled(String uri) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which maps to
            // false; the app-wide context from App is used, not a caller's.
            App.getContext().getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 通过百度地图的Uri完成导航功能
     *
     * @param context
     * @param slat    起点的纬度
     * @param slon    起点的经度
     * @param sname   起点的位置说明
     * @param dlat    终点的纬度
     * @param dlon    终点的经度
     * @param dname   终点的位置说明
     */
    public static void navigateBaiduMap(Context context, double slat, double slon, String sname,
                                        double dlat, double dlon, String dname) {
        LatLng dll = toBaiduCoordinates(new LatLng(dlat, dlon));
        dlat = dll.latitude;
        dlon = dll.longitude;
        String gourl = "baidumap://map/direction?mode=driving&";//mode=driving为驾车
        if (slat != 0) {
            LatLng sll = toBaiduCoordinates(new LatLng(slat, slon));
            slat = sll.latitude;
            slon = sll.longitude;
            // The origin follows the base string's trailing &, and the destination below brings
            // its own leading &.
            gourl += ("origin=latlng:" + slat + "," + slon + "|name:" + sname);
        }
        gourl += ("&destination=latlng:" + dlat + "," + dlon + "|name:" + dname);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(gourl));
        context.startActivity(intent);
    }

    /**
     * 判断是否安装百度地图
     */
    public static boolean isBaiduMapInstalled() {
        return isAppInstalled("com.baidu.BaiduMap");
    }
}
