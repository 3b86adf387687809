/*
 * An ImageView that, through show(x, y), opens an ImagePopup of image actions near a touch point
 * and tells a listener first. setup supplies the activity, a request code and the listener. It
 * should run before the first show, because the popup is built once with the activity stored at
 * that moment and then reused.
 */
package com.oblenia.picturestudio.kongjian;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.alerbasit.picture.studio.R;
import com.oblenia.picturestudio.jiekou.ImageActionListener;
import com.oblenia.picturestudio.jiekou.StickerAnchor;
import com.oblenia.picturestudio.jiekou.liener.DragTouchListener;

public class ExchangeImageView extends AppCompatImageView implements StickerAnchor {

    ImagePopup imagePopup;
    Context context;
    Resources resources;
    Activity activity;
    int requestCode;
    ImageActionListener listener;

    public ExchangeImageView(Context context) {
        super(context);
        init();
    }

    public ExchangeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExchangeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnTouchListener(new DragTouchListener());
        context = getContext();
        resources = getResources();
        // CENTER shows the image at its own size, centred, without scaling.
        setScaleType(ScaleType.CENTER);
    }

    @Override
    public void show(final float x, final float y) {
        if (listener != null)
            listener.onBeforeShow(requestCode);

        if (imagePopup == null)
            imagePopup = new ImagePopup(activity, context, this);

        // Moves the popup left by half its width so it centres on x: x 500 with a 200-pixel popup
        // gives 400. The half uses integer division, so an odd size rounds down.
        final int x1 = (int) (x - resources.getDimensionPixelSize(R.dimen.pop_view_size) / 2);
        imagePopup.showAtLocation(this, Gravity.NO_GRAVITY, x1, (int) y);
    }

    public void setup(Activity activity, int requestCode, ImageActionListener listener) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.listener = listener;
    }
}
