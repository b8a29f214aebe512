/* Stand-in for the NetEase NIM IM SDK (not served): the result codes of service calls. */
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** Wrong account or token. */
    int RES_EUNAME = 302;
    int RES_EPASSWORD = 302;
    /** Not logged in, or not allowed. */
    int RES_EUNAUTHORIZED = 403;
    int RES_ENONEXIST = 404;
    int RES_EPARAM = 414;
    int RES_TEAM_ENACCESS = 802;
    int RES_TEAM_ENOTEXIST = 803;
    int RES_TEAM_ENOTMEMBER = 804;
    int RES_EXCEPTION = 1000;
}
