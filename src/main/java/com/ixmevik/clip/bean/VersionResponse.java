/*
 * Version-check reply. level is an int at the top level, while the version text, url and remark
 * sit in the nested VersionInfo.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;

public class VersionResponse extends CommonResponse implements Serializable {

    /**
     * level : 1
     */

    public VersionInfo info;
    public int level;

    /**
     * info has no defaulting getter, so it stays null when the reply omits it.
     */
    public static class VersionInfo implements Serializable {
        /**
         * vs : 1.0
         * remark : 优化了部分界面和bug
         */

        public String vs;
        public String url;
        public String remark;

        @Override
        public String toString() {
            return "VersionInfo{" +
                    "vs='" + vs + '\'' +
                    ", url='" + url + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }
}
