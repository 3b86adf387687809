/*
 * Sets up app-wide services once at process start: first the image loader with default settings,
 * then the ad utilities with this application.
 */
package com.oblenia.picturestudio;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.u58f.ads.AppUtils;

public class PictureStudioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any screen asks ImageLoader for images.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // InterstitialCache builds its ads with the application kept here.
        AppUtils.init(this, false);
    }
}
