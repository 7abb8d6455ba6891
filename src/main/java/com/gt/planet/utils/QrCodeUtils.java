package com.gt.planet.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes for the member number and the share links, with a logo in the middle.
 */
public final class QrCodeUtils {

    /**
     * Encodes text as a black-on-white QR code of width x height pixels with no quiet zone
     * around it. With deleteWhite the code is also cut to its modules, so no white edge is left
     * where the size is not a whole multiple of the modules (the bitmap is then smaller). High
     * error correction, so a logo over the middle still scans. Null for empty text.
     */
    public static Bitmap create2DCodeNoWhiteBorder(String text, int width, int height, boolean deleteWhite) {
        if (text == null || text.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int left = 0;
        int top = 0;
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        if (deleteWhite) {
            int[] rect = matrix.getEnclosingRectangle();
            if (rect != null) {
                left = rect[0];
                top = rect[1];
                w = rect[2];
                h = rect[3];
            }
        }
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(left + x, top + y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static Bitmap create2DCodeNoWhiteBorder(String text, int width, int height) {
        return create2DCodeNoWhiteBorder(text, width, height, false);
    }

    /**
     * Draws logo in the middle of the code, a fifth of the code's width wide. Returns the code
     * itself when there is no logo.
     */
    public static Bitmap addLogo(Bitmap code, Bitmap logo) {
        if (code == null) {
            return null;
        }
        if (logo == null || logo.getWidth() == 0 || logo.getHeight() == 0) {
            return code;
        }
        int codeWidth = code.getWidth();
        int codeHeight = code.getHeight();
        int logoWidth = codeWidth / 5;
        int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        Bitmap result = Bitmap.createBitmap(codeWidth, codeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(code, 0, 0, null);
        int left = (codeWidth - logoWidth) / 2;
        int top = (codeHeight - logoHeight) / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), paint);
        return result;
    }

    /**
     * Puts logo on a white rounded square (the background picture when given, else plain white),
     * with an edge of a tenth of the logo's width, so it stands out on the code. Null without a
     * logo.
     */
    public static Bitmap LogoAddWhite(Bitmap background, Bitmap logo) {
        if (logo == null) {
            return null;
        }
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        int edge = Math.max(1, logoWidth / 10);
        int width = logoWidth + 2 * edge;
        int height = logoHeight + 2 * edge;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, width, height), paint);
        } else {
            paint.setColor(Color.WHITE);
            float radius = edge * 2f;
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        }
        canvas.drawBitmap(logo, edge, edge, null);
        return result;
    }
}
