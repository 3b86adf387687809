/*
 * An image sticker with the sticker background, whose touches are handled by a DragTouchListener.
 * show(x, y) lazily builds one RemoveStickerPopup for this view and reuses it on every later call.
 */
package com.oblenia.picturestudio.kongjian;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.alerbasit.picture.studio.R;
import com.oblenia.picturestudio.jiekou.StickerAnchor;
import com.oblenia.picturestudio.jiekou.liener.DragTouchListener;

public class StickerView extends AppCompatImageView implements StickerAnchor {
    Context context;
    RemoveStickerPopup removeStickerPopup;
    Resources resources;

    public StickerView(Context context) {
        super(context);
        init();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        resources = getResources();
        setupView();
    }

    private void setupView() {
        setOnTouchListener(new DragTouchListener());
        setBackgroundResource(R.drawable.sticker_back);
    }

    @Override
    public void show(final float x, final float y) {
        if (removeStickerPopup == null)
            removeStickerPopup = new RemoveStickerPopup(null, context, this);
        final int x1 = (int) (x - resources.getDimensionPixelSize(R.dimen.pop_view_size) / 2);
        // The popup's left edge is x minus half its size and its top is y minus the triangle
        // height, so a 200-pixel popup sits centred on x and just above y.
        removeStickerPopup.showAtLocation(this, Gravity.NO_GRAVITY, x1, (int) y - resources.getDimensionPixelSize(R.dimen.pop_triangle_view_height));
    }

}
