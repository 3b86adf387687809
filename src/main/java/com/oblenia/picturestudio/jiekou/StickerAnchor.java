package com.oblenia.picturestudio.jiekou;

/**
 * A view that opens its popup at a screen point when tapped.
 */
public interface StickerAnchor {
    /**
     * x and y are raw screen coordinates, as DragTouchListener passes them from getRawX and
     * getRawY.
     */
    void show(float x, float y);
}
