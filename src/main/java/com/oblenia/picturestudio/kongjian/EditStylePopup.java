/*
 * A full-width popup with hue, lightness and saturation bars that recolour the ImageView it is
 * anchored to. On the first touch of any bar, the anchor's current bitmap is cached as the source.
 * When a bar is released, its matrix is rebuilt, combined with the other two and applied to that
 * source, and the result is put back in the anchor. Because each edit starts from the cached
 * source, edits do not compound; setImage replaces or clears that source.
 */
package com.oblenia.picturestudio.kongjian;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alerbasit.picture.studio.R;
import com.oblenia.picturestudio.jiekou.SeekBarChangeAdapter;
import com.oblenia.picturestudio.jiekou.ImageUtils.ColorFilters;

public class EditStylePopup extends BasePopup {
    Bitmap sourceBitmap;
    SeekBar hueBar, lumBar, saturationBar;
    ColorMatrix hueMatrix, saturationMatrix, lumMatrix;

    public EditStylePopup(Activity activity, Context context, View anchor) {
        super(activity, context, anchor, R.layout.view_image_edit_style_pop, ViewGroup.LayoutParams.MATCH_PARENT);
        hueBar = findView(R.id.hueSeekBar);
        // seekListener is a field initializer, which runs before this constructor body, so it is
        // already set when the bars receive it.
        hueBar.setOnSeekBarChangeListener(seekListener);

        lumBar = findView(R.id.lumSeekBar);
        lumBar.setOnSeekBarChangeListener(seekListener);

        saturationBar = findView(R.id.saturationSeekBar);
        saturationBar.setOnSeekBarChangeListener(seekListener);
    }

    SeekBarChangeAdapter seekListener = new SeekBarChangeAdapter() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            super.onStartTrackingTouch(seekBar);
            // The source is cached only once, and later touches reuse it until setImage changes
            // it. The anchor must be an ImageView for this cast.
            if (anchor != null && sourceBitmap == null)
                sourceBitmap = ColorFilters.getBitmap((ImageView) anchor);
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            super.onStopTrackingTouch(seekBar);
            updateImage(seekBar, seekBar.getId());
        }
    };

    private void updateImage(SeekBar seekBar, int id) {
        if (id == R.id.hueSeekBar) {
            hueMatrix = ColorFilters.hueMatrix(seekBar.getProgress());
        } else if (id == R.id.lumSeekBar) {
            // Progress is turned into a factor: 150 becomes 1.5, and 100, the reset value, becomes
            // 1.0.
            lumMatrix = ColorFilters.lumMatrix(seekBar.getProgress() / 100f);
        } else if (id == R.id.saturationSeekBar) {
            saturationMatrix = ColorFilters.saturationMatrix(seekBar.getProgress() / 100f);
        }

        final Bitmap bitmap = ColorFilters.applyFilter(sourceBitmap, ColorFilters.combine(hueMatrix, saturationMatrix, lumMatrix));
        if (anchor != null)
            ((ImageView) anchor).setImageBitmap(bitmap);
    }

    /**
     * Resets the bars and their matrices to neutral values (hue 0, factors 1.0) and sets the
     * bitmap that later edits start from.
     */
    public void setImage(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        hueMatrix = saturationMatrix = lumMatrix = null;
        hueBar.setProgress(0);
        lumBar.setProgress(100);
        saturationBar.setProgress(100);
    }
}
