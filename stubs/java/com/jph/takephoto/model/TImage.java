// Stand-in for TakePhoto's TImage: the file a pick produced; nothing is compressed here, so the compressed path is the original one.
package com.jph.takephoto.model;

public class TImage {
    private String originalPath;
    private String compressPath;

    public TImage(String path) {
        this.originalPath = path;
        this.compressPath = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
