/*
 * Sends red-packet requests: creating a packet, grabbing one, and reading a packet's finished
 * state. formatDouble first turns the amount into a two-decimal string. Each method fills a new
 * map, logs it and calls the inherited doRequest with "get".
 */
package com.ixmevik.clip.api;

import android.content.Context;

import com.ixmevik.clip.constant.LocalPreferences;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * @类描述：红包相关的api
 */
public class HongBaoApi extends Api {

    /**
     * The GET_RED and packetOver paths end with a slash and the create path does not; doRequest
     * receives them as written.
     */
    public static final String CREATE_RED_Method = "/App/Redp/sendredpacket";
    public static final String GET_RED_Method = "/App/Redp/grabredpacket/";
    public static final String GET_packetOver_Method = "/App/Redp/packetOver/";

    public HongBaoApi(Context context, AsyncHttpResponseHandler callBack) {
        super(context, callBack);
    }

    /**
     * 格式化double
     * @param temp
     * @return
     */
    public static String formatDouble(double temp){
        // "#.00" always gives two decimals, drops a zero integer part and uses no grouping. For
        // example, 0.5 gives ".50", 3.456 gives "3.46" and 1234.5 gives "1234.50". The decimal
        // separator is always a dot, whatever the default locale.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return df.format(temp);
    }

    /**
     * Every value is turned into a String with "" + x. This matters because
     * MyAsyncHttpClient.formatParams casts each non-File value to String. A null String argument
     * becomes the text "null".
     */
    public void createRedPacket(String fromid, int ope, String toid, int type, String packetdes, int packetmun, double packetmoney, int packettype, int isoffical,String partialMethod) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("fromid", "" + fromid);
        paramMap.put("ope", "" + ope);
        paramMap.put("toid", "" + toid);
        paramMap.put("type", "" + type);
        paramMap.put("packetdes", "" + packetdes);
        // The argument packetmun is sent under the key packetnum.
        paramMap.put("packetnum", "" + packetmun);
        // An amount of 12.5 goes out as "12.50".
        paramMap.put("packetmoney", "" + formatDouble(packetmoney));
        paramMap.put("packettype", "" + packettype);
        paramMap.put("isoffical", "" + isoffical);
        paramMap.put("partialMethod", "" + partialMethod);
        LogUtils.i("CREATE_PAY_INFO_Method基础参数:" + paramMap.toString());
        doRequest("get", CREATE_RED_Method, paramMap);
    }

    public void getRedPacket(String fromid,String packetId){
        Map<String, Object> paramMap = new HashMap<>();
        // fromid is sent as grapId and packetId as packageId.
        paramMap.put("grapId", fromid);
        paramMap.put("packageId", packetId);
        LogUtils.i("CREATE_PAY_INFO_Method基础参数:" + paramMap.toString());
        doRequest("get", GET_RED_Method, paramMap);
    }

    public void getRedPacketOver(String packetId){
        Map<String, Object> paramMap = new HashMap<>();
        // Sends only packetId to the packetOver path.
        paramMap.put("packetId", packetId);
        LogUtils.i("CREATE_PAY_INFO_Method基础参数:" + paramMap.toString());
        doRequest("get", GET_packetOver_Method, paramMap);
    }


    public void getRedPacketed(String packetId){
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("packetId", packetId);
        // Uses the same path as getRedPacketOver, but puts the stored UID as userid explicitly, so
        // the request carries it even if the shared defaults are not applied.
        paramMap.put("userid", LocalPreferences.getUID());
        LogUtils.i("CREATE_PAY_INFO_Method基础参数:" + paramMap.toString());
        doRequest("get", GET_packetOver_Method, paramMap);
    }

}
