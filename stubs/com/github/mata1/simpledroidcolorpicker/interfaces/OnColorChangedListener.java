/*
 * Stand-in for the colour picker library's listener, which no registry here serves.
 */
package com.github.mata1.simpledroidcolorpicker.interfaces;

public interface OnColorChangedListener {
    void colorChanged(int color);
}
