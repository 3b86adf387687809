/*
 * A full-width bottom popup holding a circle colour picker that paints the background of whichever
 * view it was last shown for. show stores that view as the anchor, and every colour the picker
 * reports is applied to it as its background colour.
 */
package com.oblenia.picturestudio.kongjian;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alerbasit.picture.studio.R;
import com.github.mata1.simpledroidcolorpicker.interfaces.OnColorChangedListener;
import com.github.mata1.simpledroidcolorpicker.pickers.CircleColorPicker;

public class BackColorPopup extends BasePopup {
    CircleColorPicker colorPicker;

    public BackColorPopup(Activity activity, Context context) {
        super(activity, context, null, R.layout.view_back_pop, ViewGroup.LayoutParams.MATCH_PARENT);
        colorPicker = findView(R.id.backColorPicker);
        setupPicker();
    }

    private void setupPicker() {
        // The colour is set before the listener is attached, so this starting grey is not pushed
        // to any view.
        colorPicker.setColor(Color.parseColor("#aaaaaa"));
        colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void colorChanged(int color) {
                if (anchor != null)
                    anchor.setBackgroundColor(color);
            }
        });
    }

    public void show(final View view) {
        if (view == null) return;
        anchor = view;
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
