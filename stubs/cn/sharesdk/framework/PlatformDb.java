/* Stand-in for ShareSDK (not served): the stored account of a platform. Nothing is ever
 * authorised here, so it holds no user. */
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String exportData() {
        return "{}";
    }
}
