package com.evletix.ui.uitool;

/**
 * 分享面板上的一个平台
 */
public class SnsPlatform {
    /**
     * Name of the string resource shown as the label (the platform name shows when no such resource).
     */
    public String mShowWord;
    /**
     * Platform name handed back to the ShareBoardlistener.
     */
    public String mKeyword;
    /**
     * Names of the drawable resources of the icon.
     */
    public String mIcon;
    public String mGrayIcon;
    public int mIndex;
}
