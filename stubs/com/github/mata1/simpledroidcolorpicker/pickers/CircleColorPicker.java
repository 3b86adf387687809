/*
 * Stand-in for the colour picker library's ring picker, which no registry here serves: a hue ring
 * around the picked colour; a touch picks the hue at its angle and tells the listener.
 */
package com.github.mata1.simpledroidcolorpicker.pickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mata1.simpledroidcolorpicker.interfaces.OnColorChangedListener;

public class CircleColorPicker extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangedListener listener;

    public CircleColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        colorPaint.setColor(Color.BLACK);
    }

    public int getColor() {
        return colorPaint.getColor();
    }

    public void setColor(int color) {
        colorPaint.setColor(color);
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        ringPaint.setStrokeWidth(r / 4);
        ringPaint.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, r * 7 / 8, ringPaint);
        canvas.drawCircle(cx, cy, r / 2, colorPaint);
    }

    /**
     * Angles run clockwise from the right, as the ring's gradient does: right is red, down yellow.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        setColor(Color.HSVToColor(new float[]{(float) (angle + 360) % 360, 1f, 1f}));
        if (listener != null) {
            listener.colorChanged(getColor());
        }
        return true;
    }
}
