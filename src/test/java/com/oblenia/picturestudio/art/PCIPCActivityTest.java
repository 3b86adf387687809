/*
 * Checks the picture-in-picture editor's view. A PicInPicView given its bitmaps before its first
 * measure still draws them, and each frame mask cuts a window through the blurred copy so the
 * sharp photo or transparency shows. A smaller picked photo fills the slot. Views are drawn into
 * bitmaps with render and sampled at chosen pixels.
 */
package com.oblenia.picturestudio.art;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alerbasit.picture.studio.R;
import com.oblenia.picturestudio.jiekou.ImageUtils.ColorFilters;
import com.oblenia.picturestudio.kongjian.PicInPicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PCIPCActivityTest extends EditorTestBase {

    /**
     * Draws the view at its current size; createBitmap throws if the view has not been laid out to
     * a non-zero size.
     */
    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void bitmapsSetBeforeTheFirstMeasureAreDrawn() {
        PCIPCActivity activity = start(PCIPCActivity.class, "pip");
        // A detached view whose bitmaps and photo are set before it is ever measured.
        PicInPicView view = new PicInPicView(activity);
        Bitmap clear = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        view.setBitmaps(clear, clear);
        view.setImageBitmap(photo);
        int size = activity.pipView.getWidth();
        // Measured and laid out as an exact square the size of the editor's pip view.
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        // The red photo shows at the centre, so bitmaps set before the first measure are drawn.
        assertEquals(Color.RED, render(view).getPixel(size / 2, size / 2));
    }

    @Test
    public void framesCutAWindowIntoTheBlurredPhoto() throws Exception {
        PCIPCActivity activity = start(PCIPCActivity.class, "pip");
        // Two frame icons are listed, and the first is the asset i1.png.
        assertEquals(2, activity.pipIconAdapter.getItemCount());
        assertEquals("i1.png", activity.pipIconAdapter.getItem(0));
        settle(() -> ColorFilters.getBitmap(activity.exchangeView) != null);
        // A photo wider than the screen keeps its size; a smaller one (below) fills the slot.
        assertEquals(600, activity.exchangeView.getLayoutParams().width);

        // The first frame's mask is a round window: the blurred copy fills what lies outside it,
        // and the sharp photo below shows through it.
        int photo = Color.rgb(90, 150, 210);
        int size = activity.pipView.getWidth();
        // A point outside the first frame's ring, inside the second frame's square window.
        int point = size * 9 / 40;
        Bitmap shown = render(activity.pipView);
        assertEquals(photo, shown.getPixel(point, point));
        // The centre of the first frame is fully transparent.
        assertEquals(0, Color.alpha(shown.getPixel(size / 2, size / 2)));

        activity.findViewById(R.id.menu_cover).performClick();
        settle(() -> true);
        ((RecyclerView) activity.findViewById(R.id.coverRecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(() -> true);
        assertEquals(1, activity.pipIconAdapter.getSelectedPosition());
        // With the second frame, the same point now lies in a transparent window.
        assertEquals(0, Color.alpha(render(activity.pipView).getPixel(point, point)));

        Bitmap picked = pickPhoto(activity, activity.exchangeView, png(30, 30, Color.RED));
        assertEquals(Color.RED, picked.getPixel(5, 5));
        // A 30×30 photo is smaller than the slot, so the layout params go back to MATCH_PARENT and
        // its red shows near the corner at (2, 2).
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.exchangeView.getLayoutParams().width);
        assertEquals(Color.RED, render(activity.pipView).getPixel(2, 2));
    }
}
