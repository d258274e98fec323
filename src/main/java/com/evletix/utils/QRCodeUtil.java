/*
 * Renders codes as black-on-white ARGB_8888 bitmaps with zxing. createQRCode encodes a QR matrix,
 * and creatBarcode encodes CODE_128, optionally adding a strip with the text drawn under the bars.
 * Both turn the encoded matrix into pixels through toBitmap.
 */
package com.evletix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码 / 条形码 images made with zxing.
 */
public class QRCodeUtil {

    /**
     * A square QR code of size x size pixels, black on white.
     */
    public static Bitmap createQRCode(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The UTF-8 hint lets non-ASCII text such as Chinese be encoded. MARGIN 1 keeps a narrow
        // blank border around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        return toBitmap(bitMatrix);
    }

    /**
     * A CODE_128 bar code of desiredWidth x desiredHeight pixels; with displayCode the text is
     * written under it. null when the text can't be encoded.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        Bitmap barcode;
        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight);
            barcode = toBitmap(bitMatrix);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        if (!displayCode) {
            return barcode;
        }
        // 14 sp converted to pixels. For example, a scaledDensity of 3 gives a 42 px text size.
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The extra strip is one line of font spacing tall, rounded up. The result bitmap grows by
        // that height below the bars.
        int textHeight = (int) Math.ceil(paint.getFontSpacing());
        Bitmap result = Bitmap.createBitmap(barcode.getWidth(), barcode.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, 0, null);
        // The baseline sits at the bottom of the strip minus the descent, so descenders stay
        // inside the bitmap. With center alignment, x is the middle of the bars.
        canvas.drawText(contents, barcode.getWidth() / 2f, barcode.getHeight() + textHeight - paint.descent(), paint);
        return result;
    }

    private static Bitmap toBitmap(BitMatrix bitMatrix) {
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The pixel array is row-major. With width 200, module (x=3, y=2) goes to index
                // 2*200+3 = 403.
                pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
