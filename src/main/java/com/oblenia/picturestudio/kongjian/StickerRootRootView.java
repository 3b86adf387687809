package com.oblenia.picturestudio.kongjian;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer that holds the stickers.
 */
public class StickerRootRootView extends FrameLayout {

    public StickerRootRootView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from XML.
     */
    public StickerRootRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unselects every sticker, which also hides their selection frames.
     */
    public void deselectAll() {
        // Only direct children are changed here, and a ViewGroup passes setSelected on to its own
        // children.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }
}
