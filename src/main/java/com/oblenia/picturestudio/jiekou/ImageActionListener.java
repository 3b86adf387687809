package com.oblenia.picturestudio.jiekou;

/**
 * Told before an image slot opens its popup.
 */
public interface ImageActionListener {
    /**
     * Called before the popup shows, so the listener can act first.
     */
    void onBeforeShow(int requestCode);
}
