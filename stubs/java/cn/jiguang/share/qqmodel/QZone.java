// Stand-in for JShare's QZone platform: only its Name, which the app matches platform names against (the library is not served here).
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}
