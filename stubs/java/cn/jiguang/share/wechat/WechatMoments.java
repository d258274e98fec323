// Stand-in for JShare's WechatMoments platform: only its Name, which the app matches platform names against (the library is not served here).
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
