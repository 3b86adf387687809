/*
 * A small popup with a single remove button that detaches its anchor sticker from the parent
 * ViewGroup. The popup is dismissed before the view is removed.
 */
package com.oblenia.picturestudio.kongjian;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alerbasit.picture.studio.R;

public class RemoveStickerPopup extends BasePopup {
    public RemoveStickerPopup(Activity activity, Context context, View anchor) {
        super(activity, context, anchor, R.layout.view_remove_sticker_pop);
        findView(R.id.remove_sticker).setOnClickListener(this);
    }

    private void removeSticker() {
        if (anchor != null) {
            // Does nothing if the sticker has already been detached.
            final ViewGroup parent = (ViewGroup) anchor.getParent();
            if (parent != null)
                parent.removeView(anchor);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.remove_sticker) {
            this.dismiss();
            removeSticker();
        }
    }
}
