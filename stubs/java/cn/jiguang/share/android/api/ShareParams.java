// Stand-in for JShare's ShareParams: holds what the app sets on a share (the library is not served here).
package cn.jiguang.share.android.api;

public class ShareParams {
    private int shareType;
    private String title;
    private String text;
    private String url;
    private String imagePath;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
