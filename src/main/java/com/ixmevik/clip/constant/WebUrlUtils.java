/*
 * Builds web page addresses by appending device and login query parameters, then opens them in
 * WebViewActivity. Each gen method reads the device id and app version from DeviceUtils and the
 * token and user id from LocalPreferences at call time, so a URL reflects the login state at the
 * moment it is built. The navigation methods put a title and the URL into the "title" and "url"
 * extras and slide the new screen in from the left. Every navigation method casts its Context to
 * Activity, so callers must pass an Activity.
 */
package com.ixmevik.clip.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.bean.local.WebUrlBean;
import com.ixmevik.clip.utils.DeviceUtils;

/** 跳转各个网页
 */
public class WebUrlUtils
{
    public static String genRealURL(Context context,String url){
        String imei = DeviceUtils.getUDID(context);//获取IMEI
        String device = "ANDROID";//设备是android
        String  version = DeviceUtils.getAppVersion(context);//版本号
        String  token = LocalPreferences.getToken();//登录token
        String uid = LocalPreferences.getUID();//用户id

        return url+"?imei="+imei+"&device="+device+"&version="+version+"&token="+token+"&userid="+uid;
    }

    /**
     * Adds the same base parameters as genRealURL, then goodsid set to refid and jbtype set to
     * type, in that order.
     */
    public static String genJuBaoURL(Context context,String url,String refid,String type){
        String imei = DeviceUtils.getUDID(context);//获取IMEI
        String device = "ANDROID";//设备是android
        String  version = DeviceUtils.getAppVersion(context);//版本号
        String  token = LocalPreferences.getToken();//登录token
        String uid = LocalPreferences.getUID();//用户id

        return url+"?imei="+imei+"&device="+device+"&version="+version+"&token="+token+"&userid="+uid+
                "&goodsid="+refid+"&jbtype="+type;
    }

    /**
     * Adds the base parameters plus touserid, which names whose shop the page shows.
     */
    public static String genTouserShopUrl(Context context,String url,String touserid){
        String imei = DeviceUtils.getUDID(context);//获取IMEI
        String device = "ANDROID";//设备是android
        String  version = DeviceUtils.getAppVersion(context);//版本号
        String  token = LocalPreferences.getToken();//登录token
        String uid = LocalPreferences.getUID();//用户id

        return url+"?imei="+imei+"&device="+device+"&version="+version+"&token="+token+"&userid="+uid+
                "&touserid="+touserid;
    }

    /**
     * Adds the base parameters plus orderid for the order page.
     */
    public static String genOrderURL(Context context,String url,String orderid){
        String imei = DeviceUtils.getUDID(context);//获取IMEI
        String device = "ANDROID";//设备是android
        String  version = DeviceUtils.getAppVersion(context);//版本号
        String  token = LocalPreferences.getToken();//登录token
        String uid = LocalPreferences.getUID();//用户id

        return url+"?imei="+imei+"&device="+device+"&version="+version+"&token="+token+"&userid="+uid+
                "&orderid="+orderid;
    }

    /**
     * The title is passed through unchanged, while the URL gets the base parameters. The
     * transition is overridden right after startActivity so that it applies to this launch.
     */
    public static void startWebView(Context context, WebUrlBean bean){
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("title",bean.title);
        mIntent.putExtra("url",genRealURL(context,bean.url));
        context.startActivity(mIntent);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * Always opens the MINE_SHOP address under a fixed title, and only the touserid parameter
     * changes between calls.
     */
    public static void gotoTouserShop(Context context,String touserid){
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("title","Ta的店铺");
        mIntent.putExtra("url",genTouserShopUrl(context,WebUrlConstant.MINE_SHOP.url,touserid));
        context.startActivity(mIntent);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * The three public wrappers below share this method and differ only in the jbtype value. refid
     * is sent as goodsid.
     */
    private static void gotoJubao(Context context,String refid,String type){
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("title",WebUrlConstant.JUBAO.title);
        mIntent.putExtra("url",genJuBaoURL(context,WebUrlConstant.JUBAO.url,refid,type));
        context.startActivity(mIntent);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    public static void gotoJubao_Goods(Context context,String goodsid){gotoJubao(context,goodsid,"goods");}
    public static void gotoJubao_SNS(Context context,String goodsid){gotoJubao(context,goodsid,"sns");}
    public static void gotoJubao_Donate(Context context,String goodsid){gotoJubao(context,goodsid,"juanzeng");}

    public static void gotoOrderDetail(Context context,String orderid){
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("title",WebUrlConstant.ORDER_DETAIL.title);
        mIntent.putExtra("url",genOrderURL(context,WebUrlConstant.ORDER_DETAIL.url,orderid));
        context.startActivity(mIntent);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * Unlike the other navigation methods, this one opens the stored URL as is, with no query
     * parameters added.
     */
    public static void gotoDisclaimer(Context context){
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("title", WebUrlConstant.DISCLAIMER.title);
        mIntent.putExtra("url",WebUrlConstant.DISCLAIMER.url);
        context.startActivity(mIntent);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }
}
