// Stand-in for JShare's FbMessenger platform: only its Name, which the app matches platform names against (the library is not served here).
package cn.jiguang.share.facebook.messenger;

public class FbMessenger {
    public static final String Name = "FbMessenger";
}
