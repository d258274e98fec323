/*
 * Reads the rotation that a JPEG's EXIF orientation tag asks for, so callers can rotate a photo
 * upright.
 */
package com.evletix.utils;

import android.media.ExifInterface;

import java.io.IOException;

public class Tools {

    /**
     * 读取图片的旋转角度 (0, 90, 180 or 270) from its EXIF orientation.
     */
    public static int readPictureDegree(String path) {
        // Stays 0 when the file cannot be read or its orientation is not one of the three
        // rotations, including flipped orientations.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
}
