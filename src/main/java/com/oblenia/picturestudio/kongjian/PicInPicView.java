/*
 * Draws a square picture-in-picture composition as one shader-filled rectangle: a user image
 * scaled to cover the square, cut by a mask bitmap and covered by a frame bitmap. The square's
 * side is the screen width, set in onMeasure. Each setter and each measure pass rebuild the
 * shader, but only once all three bitmaps are present; until then onDraw fills the view with plain
 * white. The bitmaps are recycled when the view leaves its window, so callers must not use them
 * afterwards.
 */
package com.oblenia.picturestudio.kongjian;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class PicInPicView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap firstBitmap, secondBitmap, imageBitmap;
    DisplayMetrics displayMetrics;
    boolean measured;

    int viewWidth, viewHeight;

    public PicInPicView(Context context) {
        super(context);
        displayMetrics = getResources().getDisplayMetrics();
        // A software layer keeps the nested ComposeShader and XOR blending rendering through the
        // software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public PicInPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = getResources().getDisplayMetrics();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public PicInPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        displayMetrics = getResources().getDisplayMetrics();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    private Matrix scaleMatrix(int w, int h) {
        Matrix m = new Matrix();
        // Stretches the bitmap to fill the view on each axis separately. A 540x720 bitmap in a
        // 1080-pixel square scales by 2.0 across and 1.5 down.
        m.setScale(viewWidth * 1.0f / w, viewHeight * 1.0f / h);
        return m;
    }

    private void updateShader() {
        if (secondBitmap != null && firstBitmap != null && imageBitmap != null) {
            Shader shaderBack = new BitmapShader(firstBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shaderBack.setLocalMatrix(scaleMatrix(firstBitmap.getWidth(), firstBitmap.getHeight()));

            Shader shaderMiddle = new BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shaderMiddle.setLocalMatrix(centerCropMatrix(imageBitmap.getWidth(), imageBitmap.getHeight()));

            Shader shaderFront = new BitmapShader(secondBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shaderFront.setLocalMatrix(scaleMatrix(secondBitmap.getWidth(), secondBitmap.getHeight()));

            applyShaders(shaderBack, shaderMiddle, shaderFront);
        }
    }

    // The image is cut out by the back mask (XOR), then the front frame is drawn over it
    private void applyShaders(Shader shaderBack, Shader shaderMiddle, Shader shaderFront) {
        final ComposeShader shaderM = new ComposeShader(shaderMiddle, shaderBack, PorterDuff.Mode.XOR);
        final ComposeShader shaderF = new ComposeShader(shaderM, shaderFront, PorterDuff.Mode.SRC_OVER);
        paint.setShader(shaderF);
        // postInvalidate schedules a redraw and may be called from any thread.
        postInvalidate();
    }

    private Matrix centerCropMatrix(int w, int h) {
        Matrix m = new Matrix();
        float scale;
        float dx = 0, dy;
        // Compares aspect ratios without division. If the image is relatively wider than the view,
        // its height is matched and the extra width is split equally on both sides.
        if (viewHeight * w > viewWidth * h) {
            scale = (float) viewHeight / (float) h;
            // For a 2000x1000 image in a 1080 square, scale is 1.08, scaled width is 2160 and dx
            // is -540, so the centre of the image shows.
            dx = (viewWidth - w * scale) * 0.5f;
            dy = 0;
        } else {
            scale = (float) viewWidth / (float) w;
            // For a 1000x2000 image, scale is 1.08 and dy is -540.
            dy = (viewHeight - h * scale) * 0.5f;
        }
        m.setScale(scale, scale);
        m.postTranslate(Math.round(dx), Math.round(dy));
        return m;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (imageBitmap != null)
                imageBitmap.recycle();
            if (secondBitmap != null)
                secondBitmap.recycle();
            if (firstBitmap != null)
                firstBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            // The paint carries the composed shader, so this one rectangle draws all three layers.
            canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measured = true;
        // The size comes from the screen width, not the measure specs, so the composition is
        // always square. Setter calls made before this pass built shaders for a zero size, and
        // rebuilding here corrects them.
        viewWidth = displayMetrics.widthPixels;
        viewHeight = viewWidth;
        updateShader();
    }

    public final void setImageBitmap(Bitmap bitmap) {
        this.imageBitmap = bitmap;
        updateShader();
    }

    public final void setBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
        this.firstBitmap = bitmap1;
        this.secondBitmap = bitmap2;
        updateShader();
    }
}
