// Stand-in for JShare's QQ platform: only its Name, which the app matches platform names against (the library is not served here).
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}
