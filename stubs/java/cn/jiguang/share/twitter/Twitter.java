// Stand-in for JShare's Twitter platform: only its Name, which the app matches platform names against (the library is not served here).
package cn.jiguang.share.twitter;

public class Twitter {
    public static final String Name = "Twitter";
}
