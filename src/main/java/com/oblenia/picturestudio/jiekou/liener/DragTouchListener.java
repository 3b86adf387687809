package com.oblenia.picturestudio.jiekou.liener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.oblenia.picturestudio.jiekou.StickerAnchor;
import com.oblenia.picturestudio.kongjian.StickerRootRootView;

/**
 * A touch selects the view, a move drags it, and a tap without a move opens its anchor popup.
 */
public class DragTouchListener implements View.OnTouchListener {
    /**
     * Raw screen coordinates, so the deltas don't shift while the view itself moves under the
     * finger.
     */
    private float lastX, lastY;
    private boolean moved;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only one sticker is selected at a time.
                if (view.getParent() instanceof StickerRootRootView) {
                    ((StickerRootRootView) view.getParent()).deselectAll();
                }
                view.setSelected(true);
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Cleared on every down, so each gesture starts out as a tap.
                moved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Until the slop is passed lastX and lastY stay at the down point. The first real
                // move therefore applies the whole distance: a move from 10,10 to 60,40 translates
                // by 50,30.
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Movement within the touch slop still counts as a tap.
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // Once moved, every later move applies, however small.
                if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    moved = true;
                    view.setTranslationX(view.getTranslationX() + dx);
                    view.setTranslationY(view.getTranslationY() + dy);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!moved && view instanceof StickerAnchor) {
                    ((StickerAnchor) view).show(event.getRawX(), event.getRawY());
                }
                break;
        }
        // Consuming every event keeps ACTION_MOVE and ACTION_UP coming. Cancel and other actions
        // are ignored.
        return true;
    }
}
