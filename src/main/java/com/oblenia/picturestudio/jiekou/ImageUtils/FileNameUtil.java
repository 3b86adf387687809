package com.oblenia.picturestudio.jiekou.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileNameUtil {

    /**
     * A name from the current date and time, down to the millisecond.
     */
    public static String generateName() {
        // Two calls in the same millisecond give the same name. Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
