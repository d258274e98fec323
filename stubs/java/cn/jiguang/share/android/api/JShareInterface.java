// Stand-in for JShare's JShareInterface: lists the share platforms, but has no share service, so a share is only logged
// (tag "JShare") and ends at once in the listener's onError.
package cn.jiguang.share.android.api;

import android.util.Log;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JShareInterface {
    public static List<String> getPlatformList() {
        return new ArrayList<>(Arrays.asList(Wechat.Name, WechatMoments.Name, QQ.Name, QZone.Name, SinaWeibo.Name));
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Log.i("JShare", "no share service: " + platformName + " " + params.getTitle() + " " + params.getUrl());
        if (listener != null) {
            listener.onError(null, 9, -1, new Exception("no share service: " + platformName));
        }
    }
}
