/*
 * Checks the picture helpers under Robolectric with native graphics, so bitmaps hold real pixels.
 * It covers colour matrices on a single pixel, a radius-2 blur across a black-and-white row,
 * stored sticker paths and file paths looked up from URIs. A nested content provider answers the
 * media store authority, so path lookups read a cursor whose rows the test decides.
 */
package com.oblenia.picturestudio.jiekou.ImageUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    /**
     * Paints a 1×1 ARGB_8888 bitmap in one colour, runs it through the matrix and reads back that
     * one pixel, so each check compares a single filtered colour.
     */
    private static int filter(int color, ColorMatrix matrix) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return ColorFilters.applyFilter(bitmap, matrix).getPixel(0, 0);
    }

    @Test
    public void colourMatricesChangeHueLightnessAndSaturation() {
        int color = Color.rgb(200, 100, 50);
        // Hue rotations of 0 and 360 degrees must leave the colour exactly as it was.
        assertEquals(color, filter(color, ColorFilters.hueMatrix(0)));
        assertEquals(color, filter(color, ColorFilters.hueMatrix(360)));
        // A third of a turn takes red to green.
        int turned = filter(Color.RED, ColorFilters.hueMatrix(120));
        // Only the red channel is checked, and it may sit up to 30 from zero to allow for rounding
        // in the rotated matrix.
        assertEquals(0, Color.red(turned), 30);
        // Lightness 0.5 halves each channel: 200, 100, 50 become 100, 50, 25.
        assertEquals(Color.rgb(100, 50, 25), filter(color, ColorFilters.lumMatrix(0.5f)));
        int grey = filter(color, ColorFilters.saturationMatrix(0));
        // Saturation 0 gives equal channels; for 200, 100, 50 the grey lands at 118, give or take
        // 1.
        assertEquals(Color.red(grey), Color.blue(grey));
        assertEquals(118, Color.red(grey), 1);
        // Null matrices are skipped; the others apply one after another.
        assertEquals(59, Color.red(filter(color, ColorFilters.combine(null, ColorFilters.saturationMatrix(0), ColorFilters.lumMatrix(0.5f)))), 1);
        // With nothing to combine, the result is the identity matrix, compared element by element
        // with no tolerance.
        assertArrayEquals(new ColorMatrix().getArray(), ColorFilters.combine(null, null).getArray(), 0);
    }

    @Test
    public void blurSpreadsAnEdgeAndReusesOnlyAMutableBitmapWhenAllowed() {
        // A 20-pixel row is black at x 0 to 9 and white at 10 to 19, so a blur must smear the edge
        // between 9 and 10.
        Bitmap half = Bitmap.createBitmap(20, 1, Bitmap.Config.ARGB_8888);
        half.eraseColor(Color.BLACK);
        for (int x = 10; x < 20; x++) {
            half.setPixel(x, 0, Color.WHITE);
        }
        // When reuse is not allowed, the blur returns a new bitmap and the source keeps its black
        // pixel at 9.
        Bitmap blurred = BitmapBlur.blur(half, 2, false);
        assertNotSame(half, blurred);
        assertEquals(Color.BLACK, half.getPixel(9, 0));
        assertEquals(Color.BLACK, blurred.getPixel(0, 0));
        // 153 is 3/5 of 255, and of the five pixels from 8 to 12, three are white. Pixels far from
        // the edge, at 0 and 19, stay pure.
        assertEquals(153, Color.red(blurred.getPixel(10, 0)));
        assertEquals(Color.WHITE, blurred.getPixel(19, 0));
        // When reuse is allowed, the blur hands back the same mutable bitmap.
        assertSame(half, BitmapBlur.blur(half, 2, true));
        Bitmap fixed = half.copy(Bitmap.Config.ARGB_8888, false);
        // An immutable copy cannot be written, so even with reuse allowed a new bitmap comes back.
        assertNotSame(fixed, BitmapBlur.blur(fixed, 2, true));
    }

    @Test
    public void storedStickersKeepTheirOrderOnceEach() {
        Context context = RuntimeEnvironment.getApplication();
        // The second add of /b.png is dropped and its first place is kept, so the list reads b
        // then a.
        StickerStore.add(context, "/b.png");
        StickerStore.add(context, "/a.png");
        StickerStore.add(context, "/b.png");
        assertEquals(Arrays.asList("/b.png", "/a.png"), StickerStore.load(context));
    }

    /**
     * This media provider's query builds a cursor with whatever columns were asked for and adds a
     * row only when the URI ends in 7; every other operation does nothing.
     */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("7")) {
                // The row holds one value, so the lookup must ask for exactly one column.
                cursor.addRow(new Object[]{"/pictures/7.jpg"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pathsComeFromFileUrisAndTheGallerysDataColumn() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        assertEquals("/sdcard/a.png", UriPathResolver.getPath(context, Uri.parse("file:///sdcard/a.png")));
        assertEquals("/pictures/7.jpg", UriPathResolver.getPath(context, Uri.parse("content://media/external/images/media/7")));
        // Id 8 yields an empty cursor, and the lookup answers null rather than failing.
        assertNull(UriPathResolver.getPath(context, Uri.parse("content://media/external/images/media/8")));
        // No provider serves the authority "nobody", and this too gives null.
        assertNull(UriPathResolver.getPath(context, Uri.parse("content://nobody/1")));
    }
}
