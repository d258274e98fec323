// Stand-in for JShare's SinaWeibo platform: only its Name, which the app matches platform names against (the library is not served here).
package cn.jiguang.share.weibo;

public class SinaWeibo {
    public static final String Name = "SinaWeibo";
}
