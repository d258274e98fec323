// Stand-in for JShare's WechatFavorite platform: only its Name, which the app matches platform names against (the library is not served here).
package cn.jiguang.share.wechat;

public class WechatFavorite {
    public static final String Name = "WechatFavorite";
}
