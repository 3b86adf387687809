/*
 * Builds ColorMatrix values for hue, brightness and saturation, and multiplies them in argument
 * order through combine. applyFilter draws a bitmap through the result into a new ARGB_8888
 * bitmap. The remaining helpers save a laid-out FrameLayout as a PNG and pull the bitmap out of an
 * ImageView.
 */
package com.oblenia.picturestudio.jiekou.ImageUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Colour matrices for the photo edits, and bitmap helpers around them.
 */
public class ColorFilters {

    /**
     * Draws the layout into a bitmap and writes it as a PNG, making the folders first.
     */
    public static void saveLayoutToFile(FrameLayout layout, File file) throws IOException {
        // This uses the layout's current size, so the layout must already be measured and laid
        // out; a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored; if the folder still can't be made, opening the stream
        // below throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; the try block closes the stream
            // even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static Bitmap getBitmap(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // Returns null for an empty view or for any drawable not backed by a bitmap, such as a
        // colour drawable.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Rotates the hue around the grey axis, keeping the luminance.
     */
    public static ColorMatrix hueMatrix(int degrees) {
        // At 0 degrees cos is 1 and sin is 0, so the first row becomes 0.213 + 0.787, 0.715 -
        // 0.715 and 0.072 - 0.072, which is 1, 0, 0: the identity.
        float cos = (float) Math.cos(Math.toRadians(degrees));
        float sin = (float) Math.sin(Math.toRadians(degrees));
        return new ColorMatrix(new float[]{
                0.213f + cos * 0.787f - sin * 0.213f, 0.715f - cos * 0.715f - sin * 0.715f, 0.072f - cos * 0.072f + sin * 0.928f, 0, 0,
                0.213f - cos * 0.213f + sin * 0.143f, 0.715f + cos * 0.285f + sin * 0.140f, 0.072f - cos * 0.072f - sin * 0.283f, 0, 0,
                0.213f - cos * 0.213f - sin * 0.787f, 0.715f - cos * 0.715f + sin * 0.715f, 0.072f + cos * 0.928f + sin * 0.072f, 0, 0,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrix lumMatrix(float scale) {
        ColorMatrix matrix = new ColorMatrix();
        // Red, green and blue are scaled alike and alpha is left alone; 1 keeps colours, 0 gives
        // black, and values above 1 brighten, with channels clamped at 255.
        matrix.setScale(scale, scale, scale, 1);
        return matrix;
    }

    public static ColorMatrix saturationMatrix(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 gives greyscale and 1 leaves colours unchanged.
        matrix.setSaturation(saturation);
        return matrix;
    }

    /**
     * The product of the matrices given; null ones are skipped.
     */
    public static ColorMatrix combine(ColorMatrix... matrices) {
        ColorMatrix result = new ColorMatrix();
        for (ColorMatrix matrix : matrices) {
            if (matrix != null) {
                // postConcat places each matrix after those before it, so the first argument acts
                // on the colour first.
                result.postConcat(matrix);
            }
        }
        // With no arguments, or only null ones, the identity matrix is returned.
        return result;
    }

    public static Bitmap applyFilter(Bitmap source, ColorMatrix matrix) {
        // This always draws into a new bitmap; the source is only read.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
