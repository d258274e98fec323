// Stand-in for JShare's Platform, the share target handed to PlatActionListener (the library is not served here).
package cn.jiguang.share.android.api;

public class Platform {
}
