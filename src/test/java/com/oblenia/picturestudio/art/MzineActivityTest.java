/*
 * Drives the magazine editor through its features under Robolectric with native graphics: the
 * cover grid, photo picking and sizing, style and back-colour popups, stickers, text, restore,
 * share, the exit-and-save dialog, the help page and the permission request. Each test starts a
 * fresh activity and waits with settle wherever images load or a save runs asynchronously. Colours
 * are checked by reading pixels from the bitmaps that views show, and helpers here read recycler
 * items, drive seek bars and build the saved file's path.
 */
package com.oblenia.picturestudio.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alerbasit.picture.studio.R;
import com.oblenia.picturestudio.jiekou.ImageUtils.ColorFilters;
import com.oblenia.picturestudio.jiekou.ImageUtils.StickerStore;
import com.oblenia.picturestudio.kongjian.BackColorPopup;
import com.oblenia.picturestudio.kongjian.EditStylePopup;
import com.oblenia.picturestudio.kongjian.ImagePopup;
import com.oblenia.picturestudio.kongjian.RemoveStickerPopup;
import com.oblenia.picturestudio.kongjian.StickerTextView;
import com.oblenia.picturestudio.kongjian.dialog.ExitSaveDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MzineActivityTest extends EditorTestBase {

    /**
     * Passes the "magazine" help key so the help page stays hidden; the help test starts the
     * editor itself with null.
     */
    private MzineActivity start() {
        return start(MzineActivity.class, "magazine");
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not bound, so this
     * throws unless the item is laid out.
     */
    private static View item(MzineActivity activity, int recyclerId, int position) {
        return ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int coverTopColor(MzineActivity activity) {
        // Reads pixel (20, 2), near the top edge of the cover bitmap; the tests tell the covers
        // apart by this colour.
        return ColorFilters.getBitmap(activity.coverImage).getPixel(20, 2);
    }

    @Test
    public void coversFillTheGridAndTheChosenOneIsShown() {
        MzineActivity activity = start();
        assertEquals(3, activity.coverAdapter.getItemCount());
        assertEquals("assets://maz/cover1.png", activity.coverAdapter.getItem(0));
        // The cover is loaded asynchronously, so wait for a bitmap before reading its pixel.
        settle(() -> ColorFilters.getBitmap(activity.coverImage) != null);
        assertEquals(Color.rgb(200, 30, 40), coverTopColor(activity));

        activity.findViewById(R.id.menu_cover).performClick();
        settle(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_cover_panel).getVisibility());
        item(activity, R.id.coverRecyclerView, 1).performClick();
        // Clicking item 1 loads the second cover, so wait until the top pixel turns from red (200,
        // 30, 40) to blue (30, 90, 200).
        settle(() -> coverTopColor(activity) == Color.rgb(30, 90, 200));
        assertEquals(1, activity.coverAdapter.getSelectedPosition());
    }

    @Test
    public void aTapOnThePhotoPicksAnImageSizedToTheEditArea() throws Exception {
        MzineActivity activity = start();
        tap(activity.exchangeView);
        assertTrue(popup() instanceof ImagePopup);
        // Before any photo is picked, the popup hides its style entry.
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.edit_style).getVisibility());

        // Smaller than the edit area: it fills it; wider than the screen: its own size.
        Bitmap photo = pickPhoto(activity, activity.exchangeView, png(40, 30, Color.GREEN));
        // A 40×30 PNG is picked, and the bitmap keeps its 40-pixel width while the view's layout
        // params stay MATCH_PARENT in both directions.
        assertEquals(40, photo.getWidth());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.exchangeView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.exchangeView.getLayoutParams().height);
        pickPhoto(activity, activity.exchangeView, png(activity.screenWidth + 10, 30, Color.GREEN));
        // A width of screenWidth + 10 exceeds the screen, so the layout params take the bitmap's
        // own 40... rather its own width and its height of 30.
        assertEquals(activity.screenWidth + 10, activity.exchangeView.getLayoutParams().width);
        assertEquals(30, activity.exchangeView.getLayoutParams().height);
    }

    @Test
    public void styleBarsFilterThePhotoTogether() throws Exception {
        MzineActivity activity = start();
        pickPhoto(activity, activity.exchangeView, png(20, 20, Color.rgb(200, 100, 50)));
        tap(activity.exchangeView);
        click(popup(), R.id.edit_style);
        assertTrue(popup() instanceof EditStylePopup);
        // Luminance goes to 50 and then saturation to 0. Both are applied to the photo as picked,
        // not one after the other on each result.
        drag(popup().getContentView().findViewById(R.id.lumSeekBar), 50);
        drag(popup().getContentView().findViewById(R.id.saturationSeekBar), 0);

        // Grey at half the luminance of the original, so both bars apply to the original photo.
        int pixel = ColorFilters.getBitmap(activity.exchangeView).getPixel(5, 5);
        assertEquals(Color.red(pixel), Color.blue(pixel));
        // Equal red and blue show the colour is gone; green must be within 2 of 59 to allow for
        // rounding.
        assertEquals(59, Color.green(pixel), 2);
    }

    @Test
    public void aNewPhotoDropsTheLastPhotosHueEdit() throws Exception {
        MzineActivity activity = start();
        pickPhoto(activity, activity.exchangeView, png(20, 20, Color.rgb(40, 80, 200)));
        tap(activity.exchangeView);
        click(popup(), R.id.edit_style);
        View bars = popup().getContentView();
        // Turns the hue of the first, blue photo by 180.
        drag(bars.findViewById(R.id.hueSeekBar), 180);
        pickPhoto(activity, activity.exchangeView, png(20, 20, Color.rgb(200, 100, 50)));
        // The bars view was taken before the second pick, so this moves the same luminance bar
        // again, now over the new photo.
        drag(bars.findViewById(R.id.lumSeekBar), 50);

        int pixel = ColorFilters.getBitmap(activity.exchangeView).getPixel(5, 5);
        // Half luminance of (200, 100, 50) gives (100, 50, 25) exactly, so the earlier hue turn
        // was not carried over to the new photo.
        assertEquals(Color.rgb(100, 50, 25), pixel);
    }

    /**
     * Calls the listener's start and stop around setProgress, so the editor sees the same call
     * order as a finger drag.
     */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void backColourPickerColoursThePhotoSlot() {
        MzineActivity activity = start();
        tap(activity.exchangeView);
        click(popup(), R.id.back_color);
        assertTrue(popup() instanceof BackColorPopup);
        View picker = popup().getContentView().findViewById(R.id.backColorPicker);
        // The right of the ring is red.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth(), picker.getHeight() / 2f);
        // The cast fails unless the panel's background is a plain ColorDrawable.
        assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.image_panel).getBackground()).getColor());
    }

    @Test
    public void stickerPanelListsAndAddsStickers() throws Exception {
        // Stored before the activity starts, so the sticker panel lists it when it is first built.
        StickerStore.add(RuntimeEnvironment.getApplication(), "/stored.png");
        MzineActivity activity = start();
        // Order is the add button's drawable id, then stored paths, then the bundled asset names.
        assertEquals(Arrays.asList(R.drawable.ic_add_sticker, "/stored.png", "sticker1.png", "sticker2.png", "sticker3.png"), items(activity));

        activity.findViewById(R.id.menu_sticker).performClick();
        settle(() -> true);
        // Position 2 is sticker1.png: index 0 is the add item and index 1 is the stored path.
        item(activity, R.id.stickerRecyclerView, 2).performClick();
        settle(() -> activity.stickerLayout.getChildCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.effectPanel).getVisibility());

        activity.findViewById(R.id.menu_sticker).performClick();
        settle(() -> true);
        // Position 0 is the add item, which starts a pick with request code 2.
        item(activity, R.id.stickerRecyclerView, 0).performClick();
        String path = png(30, 30, Color.BLUE).getPath();
        answerPick(activity, 2, android.net.Uri.fromFile(new File(path)));
        // The loader holds the new sticker weakly; it must survive a collection while loading.
        System.gc();
        settle(() -> activity.stickerLayout.getChildCount() == 2);
        // The picked path is appended to the store after the earlier one.
        assertEquals(Arrays.asList("/stored.png", path), StickerStore.load(activity));
        // In the adapter it lands at position 2, after the add item and the older stored path and
        // before the bundled stickers.
        assertEquals(path, activity.stickerAdapter.getItem(2));
    }

    /**
     * Items mix Integer drawable ids and String paths, so they are collected as Object.
     */
    private static java.util.List<Object> items(MzineActivity activity) {
        java.util.List<Object> items = new java.util.ArrayList<>();
        for (int i = 0; i < activity.stickerAdapter.getItemCount(); i++) {
            items.add(activity.stickerAdapter.getItem(i));
        }
        return items;
    }

    @Test
    public void stickersSmallerThanTheDefaultSizeTakeIt() throws Exception {
        MzineActivity activity = start();
        activity.addSticker(png(30, 30, Color.BLUE).getPath());
        settle(() -> activity.stickerLayout.getChildCount() == 1);
        activity.addSticker(png(150, 120, Color.BLUE).getPath());
        settle(() -> activity.stickerLayout.getChildCount() == 2);
        // The 30×30 sticker is raised to 100×100, while the 150×120 one is already larger and
        // keeps its own size.
        assertSize(100, 100, activity.stickerLayout.getChildAt(0));
        assertSize(150, 120, activity.stickerLayout.getChildAt(1));
    }

    private static void assertSize(int width, int height, View view) {
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(height, view.getLayoutParams().height);
    }

    @Test
    public void textAndPickedColourMakeATextSticker() {
        MzineActivity activity = start();
        activity.findViewById(R.id.menu_text).performClick();
        settle(() -> true);
        activity.findViewById(R.id.add_sticker_text).performClick();
        // With empty input, the add button shows a hint toast and adds nothing.
        assertEquals(activity.getString(R.string.text_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.stickerLayout.getChildCount());

        activity.textInput.setText("Hello");
        // Touches the right edge at mid-height, which picks red as on the back-colour ring.
        touch(activity.colorPicker, MotionEvent.ACTION_DOWN, activity.colorPicker.getWidth(), activity.colorPicker.getHeight() / 2f);
        activity.findViewById(R.id.add_sticker_text).performClick();
        StickerTextView sticker = (StickerTextView) activity.stickerLayout.getChildAt(0);
        assertEquals("Hello", sticker.getText().toString());
        assertEquals(Color.RED, sticker.getCurrentTextColor());
        // The input is cleared once the sticker is added.
        assertEquals("", activity.textInput.getText().toString());
    }

    @Test
    public void aStickerDragsSelectsAloneAndItsPopupRemovesIt() {
        MzineActivity activity = start();
        activity.addTextIfNotEmpty("one");
        activity.addTextIfNotEmpty("two");
        View one = activity.stickerLayout.getChildAt(0);
        View two = activity.stickerLayout.getChildAt(1);
        // Down at (10, 10) and up after a move to (60, 40) drags the sticker by (50, 30), which
        // the asserts below read back as its translation.
        touch(one, MotionEvent.ACTION_DOWN, 10, 10);
        touch(one, MotionEvent.ACTION_MOVE, 60, 40);
        touch(one, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(50f, one.getTranslationX(), 0);
        assertEquals(30f, one.getTranslationY(), 0);
        // A drag opens no popup.
        assertNull(popup());

        // A tap, unlike a drag, selects only that sticker and opens the remove popup.
        tap(two);
        assertTrue(two.isSelected());
        assertFalse(one.isSelected());
        assertTrue(popup() instanceof RemoveStickerPopup);
        click(popup(), R.id.remove_sticker);
        assertEquals(1, activity.stickerLayout.getChildCount());
        // Only the tapped sticker is removed; the other stays in the layout.
        assertEquals(one, activity.stickerLayout.getChildAt(0));
    }

    @Test
    public void restoreClearsTheEditAndTakesANewFileName() throws Exception {
        MzineActivity activity = start();
        activity.addTextIfNotEmpty("text");
        pickPhoto(activity, activity.exchangeView, png(20, 20, Color.GREEN));
        activity.findViewById(R.id.menu_cover).performClick();
        settle(() -> true);
        // Once a photo is picked, the first cover item shows it too.
        assertNotNull(ColorFilters.getBitmap(photoInGrid(activity)));
        String fileName = activity.fileName;
        Thread.sleep(5);

        activity.findViewById(R.id.restore).performClick();
        settle(() -> true);
        assertEquals(0, activity.stickerLayout.getChildCount());
        assertNull(ColorFilters.getBitmap(activity.exchangeView));
        assertNull(ColorFilters.getBitmap(photoInGrid(activity)));
        // Restore clears the stickers, the photo slot and the grid's photo, and sets a new file
        // name.
        assertNotEquals(fileName, activity.fileName);
    }

    private static ImageView photoInGrid(MzineActivity activity) {
        return item(activity, R.id.coverRecyclerView, 0).findViewById(R.id.item_image);
    }

    @Test
    public void shareOffersTheStoreLink() {
        MzineActivity activity = start();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the app's store id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.alerbasit.picture.studio"));
    }

    private static File saved(MzineActivity activity) {
        // Builds the public Pictures directory, then a "Picture Studio" folder, then the editor's
        // current file name.
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Picture Studio"), activity.fileName);
    }

    /**
     * Going home means MainActivity is started next, the editor is finishing, and a log line under
     * the InterstitialAd tag contains "magInt".
     */
    private static void assertWentHome(MzineActivity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.contains("magInt")));
    }

    @Test
    public void confirmingExitSavesThePictureAndGoesHome() {
        MzineActivity activity = start();
        activity.addTextIfNotEmpty("saved");
        View sticker = activity.stickerLayout.getChildAt(0);
        // Selected before the back key so the test can check that saving clears the selection.
        sticker.setSelected(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ExitSaveDialog dialog = (ExitSaveDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm).performClick();
        // The save finishes asynchronously, so wait for its toast before checking the file.
        settle(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertFalse(sticker.isSelected());
        assertTrue(saved(activity).length() > 0);
        assertWentHome(activity);
    }

    @Test
    public void aFailedSaveStaysInTheEditor() throws Exception {
        MzineActivity activity = start();
        File folder = saved(activity).getParentFile();
        folder.getParentFile().mkdirs();
        // A file where the picture folder should be, so the picture can't be written.
        assertTrue(folder.createNewFile());
        // The previous button opens the same exit dialog as the back key.
        activity.findViewById(R.id.previous).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        settle(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // On failure the editor stays open and its loading dialog is dismissed.
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void aSaveEndingAfterTheEditorIsDestroyedStillSaves() {
        // Keeps the controller so the activity can be destroyed while the save is still running.
        ActivityController<MzineActivity> controller = launch(MzineActivity.class, "magazine");
        MzineActivity activity = controller.get();
        activity.findViewById(R.id.previous).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // As on a turn of the screen while "Saving…" shows.
        controller.pause().stop().destroy();
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertTrue(saved(activity).length() > 0);
    }

    @Test
    public void cancellingExitGoesHomeWithoutSaving() {
        MzineActivity activity = start();
        activity.findViewById(R.id.previous).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        settle(() -> true);
        // Cancel skips the save entirely, so no file exists.
        assertFalse(saved(activity).exists());
        assertWentHome(activity);
    }

    @Test
    public void helpPageShowsOnTheFirstStartOnly() {
        // A null help key leaves the preference unset, so the help page and its hint animation
        // start.
        MzineActivity activity = start(MzineActivity.class, null);
        View help = activity.findViewById(R.id.help_shape_page);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertTrue(activity.hintAnimator.isStarted());
        assertTrue(activity.findViewById(R.id.water_spot_shape).getScaleX() > 0);

        help.performClick();
        assertEquals(View.GONE, help.getVisibility());
        assertFalse(activity.hintAnimator.isStarted());
        // A second launch does not show the page, so dismissing it once is remembered.
        MzineActivity later = Robolectric.buildActivity(MzineActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.help_shape_page).getVisibility());
    }

    @Test
    public void startAsksForThePermissions() {
        MzineActivity activity = start();
        // Permissions are requested with request code 1, and the request includes external-storage
        // write.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
