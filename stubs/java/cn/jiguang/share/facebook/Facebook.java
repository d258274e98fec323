// Stand-in for JShare's Facebook platform: only its Name, which the app matches platform names against (the library is not served here).
package cn.jiguang.share.facebook;

public class Facebook {
    public static final String Name = "Facebook";
}
