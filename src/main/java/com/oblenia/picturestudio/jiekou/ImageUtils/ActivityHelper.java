package com.oblenia.picturestudio.jiekou.ImageUtils;

import android.app.Activity;
import android.content.Intent;

import com.alerbasit.picture.studio.R;

public class ActivityHelper {

    /**
     * Offers the app's name and its store link to any app that takes plain text.
     */
    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The link is built from the running package name, so each build shares its own store
        // page.
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser appears every time, even when only one app handles plain text.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }
}
