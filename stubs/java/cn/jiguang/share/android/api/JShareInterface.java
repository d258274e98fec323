// Stand-in for JShare's JShareInterface: no share platforms here, so the list is empty and a share ends at once in the listener's onError.
package cn.jiguang.share.android.api;

import java.util.ArrayList;
import java.util.List;

public class JShareInterface {
    public static List<String> getPlatformList() {
        return new ArrayList<>();
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(null, 9, -1, new Exception("no share service: " + platformName));
        }
    }
}
