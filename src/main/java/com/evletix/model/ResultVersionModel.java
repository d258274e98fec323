/*
 * Holds the update check's answer: the newest version, its release notes and the download link,
 * all as text with a getter and setter each.
 */
package com.evletix.model;

/**
 * Answer of the update check: the newest build and where to get it.
 */
public class ResultVersionModel extends BaseModel {

    /**
     * 版本号
     */
    private String buildVersion;
    /**
     * 更新说明
     */
    private String buildUpdateDescription;
    /**
     * 下载地址
     */
    private String downloadURL;

    /**
     * The version is text, so any comparison with the installed version is left to the caller.
     * Comparing the strings directly orders "10" before "9".
     */
    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public void setBuildUpdateDescription(String buildUpdateDescription) {
        this.buildUpdateDescription = buildUpdateDescription;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
