/*
 * Draws a line of text onto a white bitmap, saves it as a PNG in the app cache and returns a file
 * Uri, so OCR tests can read a known string.
 */
package com.dravevel.converter.testing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** A PNG file of black words on white, large enough for tesseract to read. */
public final class TextImages {
    private TextImages() {
    }

    public static Uri image(String text) throws Exception {
        // 900×240 pixels: the baseline at y=150 with 90 px text fits in the height. Text wider
        // than about 860 px past the 40 px margin is cut off.
        Bitmap bitmap = Bitmap.createBitmap(900, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(90);
        canvas.drawText(text, 40, 150, paint);
        // createTempFile gives each call a unique name. The file is never deleted.
        File file = File.createTempFile("page", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
