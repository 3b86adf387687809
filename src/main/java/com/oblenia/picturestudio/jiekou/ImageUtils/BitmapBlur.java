package com.oblenia.picturestudio.jiekou.ImageUtils;

import android.graphics.Bitmap;

/**
 * Box blur, one pass along the rows and one along the columns.
 */
public class BitmapBlur {

    /**
     * Blurs into the given bitmap when canReuseInBitmap is set and it is mutable, else into a copy.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Needs w * h extra ints, so a 1000 by 1000 bitmap takes about 4 MB here.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows first: pixels in a row are 1 apart and rows are w apart; the column pass then swaps
        // these to w and 1.
        blurLines(pixels, w, h, 1, w, radius);
        blurLines(pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along count lines of length pixels;
     * pixel i of line l sits at l * lineStep + i * step.
     */
    private static void blurLines(int[] pixels, int length, int count, int step, int lineStep, int radius) {
        // Each line is copied first so the averages use the pass's original values, not ones
        // already blurred.
        int[] line = new int[length];
        for (int l = 0; l < count; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                // The window is clipped at the edges: with radius 2 at i = 0, pixels 0 to 2 are
                // averaged and the sum is divided by 3. A radius of 0 leaves the pixel unchanged.
                int to = Math.min(length - 1, i + radius);
                int[] sum = new int[4];
                for (int k = from; k <= to; k++) {
                    for (int c = 0; c < 4; c++) {
                        // Each of the four 8-bit channels, alpha included, is summed and averaged
                        // separately.
                        sum[c] += (line[k] >>> (c * 8)) & 0xff;
                    }
                }
                int color = 0;
                for (int c = 0; c < 4; c++) {
                    color |= (sum[c] / (to - from + 1)) << (c * 8);
                }
                pixels[l * lineStep + i * step] = color;
            }
        }
    }
}
