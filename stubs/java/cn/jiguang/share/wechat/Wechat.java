// Stand-in for JShare's Wechat platform: only its Name, which the app matches platform names against (the library is not served here).
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
