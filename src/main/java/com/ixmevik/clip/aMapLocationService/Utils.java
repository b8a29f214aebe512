package com.ixmevik.clip.aMapLocationService;

import com.amap.api.location.AMapLocation;

/**
 * Text helpers for the AMap location results.
 */
public class Utils {

    /**
     * One fix as readable text for the log: on success its coordinates and address, otherwise its
     * error code and message. A null fix gives "定位失败".
     */
    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return "定位失败";
        }
        StringBuilder sb = new StringBuilder();
        if (location.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("经度: ").append(location.getLongitude()).append('\n');
            sb.append("纬度: ").append(location.getLatitude()).append('\n');
            sb.append("省: ").append(location.getProvince()).append('\n');
            sb.append("市: ").append(location.getCity()).append('\n');
            sb.append("区: ").append(location.getDistrict()).append('\n');
            sb.append("地址: ").append(location.getAddress());
        } else {
            sb.append("定位失败\n");
            sb.append("错误码: ").append(location.getErrorCode()).append('\n');
            sb.append("错误信息: ").append(location.getErrorInfo());
        }
        return sb.toString();
    }
}
