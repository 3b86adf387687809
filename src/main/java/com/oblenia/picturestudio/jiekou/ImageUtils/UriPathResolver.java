package com.oblenia.picturestudio.jiekou.ImageUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Picks images from the gallery and turns the returned Uri into a file path.
 */
public class UriPathResolver {

    /**
     * A file Uri gives its path, a content Uri the MediaStore DATA column; null when neither can
     * be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri needs no resolver, because its path is the file path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }

        String path = null;
        // The query may return null, which try-with-resources does not try to close.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read.
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            // Any failure of the query is printed and the method gives null.
            e.printStackTrace();
        }
        return path;
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Request code 1 is the one both editors' onActivityResult wait for.
     */
    public static void pickImage(Activity activity) {
        // The picked Uri comes back in the calling activity's onActivityResult.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}
