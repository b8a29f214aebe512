/*
 * Holds a server reply carrying a rate string and a nowdate string, beside the shared code and msg
 * fields.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

/**
 * 兑换A币汇率
 */

public class ABiRateResponse extends CommonResponse implements Serializable {


    public ABiRateBean info;

    /**
     * Never returns null: a missing info is replaced by an empty bean that is stored and returned
     * on later calls.
     */
    public ABiRateBean getInfo() {
        if(info==null){
            info= new ABiRateBean();
        }
        return info;
    }

    public static class ABiRateBean implements Serializable{

        public String rate;
        public String nowdate;

    }
}
