// Stand-in for JShare's SinaWeiboMessage platform: only its Name, which the app matches platform names against (the library is not served here).
package cn.jiguang.share.weibo;

public class SinaWeiboMessage {
    public static final String Name = "SinaWeiboMessage";
}
