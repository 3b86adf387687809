/*
 * A popup of three image actions for an ImageView anchor: pick a new image, open the hue,
 * lightness and saturation editor, or open a background colour picker. Both secondary popups are
 * created on first use and then reused, so the editor keeps its cached source until a new image is
 * picked.
 */
package com.oblenia.picturestudio.kongjian;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.alerbasit.picture.studio.R;
import com.oblenia.picturestudio.jiekou.ImageUtils.ColorFilters;
import com.oblenia.picturestudio.jiekou.ImageUtils.UriPathResolver;

public class ImagePopup extends BasePopup {
    BackColorPopup backColorPopup;
    EditStylePopup editStylePopup;

    public ImagePopup(Activity activity, Context context, View anchor) {
        super(activity, context, anchor, R.layout.view_image_pop);
        setupClicks();
    }

    private void setupClicks() {
        findView(R.id.choose_image).setOnClickListener(this);
        findView(R.id.edit_style).setOnClickListener(this);
        findView(R.id.back_color).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Dismissing before dispatch removes this menu whichever action runs.
        this.dismiss();

        switch (view.getId()) {
            case R.id.choose_image:
                try {
                    UriPathResolver.pickImage(activity);
                    if (editStylePopup != null)
                        editStylePopup.setImage(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.edit_style:
                if (editStylePopup == null)
                    editStylePopup = new EditStylePopup(activity, context, anchor);
                editStylePopup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.back_color:
                if (anchor != null)
                    anchor.getParent();
                if (backColorPopup == null)
                    backColorPopup = new BackColorPopup(activity, context);
                // The colour picker tints the anchor's parent, not the anchor itself. If that
                // parent is null, show returns without opening.
                backColorPopup.show((View) anchor.getParent());
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        final Bitmap bitmap = ColorFilters.getBitmap((ImageView) parent);
        // The style editor works on the anchor's bitmap, so its entry is hidden when there is
        // none. parent must be an ImageView for the cast.
        findView(R.id.edit_style).setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
        super.showAtLocation(parent, gravity, x, y);
    }
}
