/*
 * Describes one picture to show: its URL, and its width and height as whole numbers.
 */
package com.evletix.model;

/**
 * A picture to show full size: its url and size.
 */
public class ImageInfo extends BaseModel {

    private String url;
    private int width;
    private int height;

    /**
     * This is the only constructor and it takes all three values. With no no-argument constructor,
     * each instance gets them at creation.
     */
    public ImageInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
