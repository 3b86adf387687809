/*
 * Stand-in for the colour picker library's listener, which no registry here serves.
 */
package com.github.mata1.simpledroidcolorpicker.u58f;

public interface u58f_2 {
    void colorChanged(int color);
}
