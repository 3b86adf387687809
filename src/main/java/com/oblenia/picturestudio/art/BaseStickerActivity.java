/*
 * Runs a sticker editor in which the subclass supplies only the layout through getLayoutId. The
 * base class wires up an effect panel that holds a sticker grid, a color picker and a text field,
 * and places image and text stickers into a root sticker layout. onCreate reads the extras, sets
 * the content view and picks an output file name. onStart does the view setup the first time only
 * and requests permissions whenever they are missing. Back or the previous button opens an exit
 * dialog that either saves the image panel as a PNG on a background thread and then navigates to
 * MainActivity, or navigates straight away.
 */
package com.oblenia.picturestudio.art;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alerbasit.picture.studio.R;
import com.github.mata1.simpledroidcolorpicker.interfaces.OnColorChangedListener;
import com.github.mata1.simpledroidcolorpicker.pickers.CircleColorPicker;
import com.oblenia.picturestudio.jiekou.ImageUtils.ColorFilters;
import com.oblenia.picturestudio.jiekou.ImageUtils.FileNameUtil;
import com.oblenia.picturestudio.jiekou.ImageUtils.StickerStore;
import com.oblenia.picturestudio.jiekou.ImageUtils.UriPathResolver;
import com.oblenia.picturestudio.kongjian.StickerRootRootView;
import com.oblenia.picturestudio.kongjian.StickerTextView;
import com.oblenia.picturestudio.kongjian.StickerView;
import com.oblenia.picturestudio.kongjian.adapter.BaseAdapter;
import com.oblenia.picturestudio.kongjian.adapter.StickerAdapter;
import com.oblenia.picturestudio.kongjian.dialog.ExitSaveDialog;
import com.oblenia.picturestudio.kongjian.dialog.LoadingDialog;
import com.oblenia.picturestudio.navigation.AdNavigator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseStickerActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {



    /**
     * Receives every sticker view. It is assigned in initOnce, so it is null until the first
     * onStart.
     */
    StickerRootRootView stickerLayout;
    Resources resources;
    /**
     * Holds the pending background save so that releaseResources can cancel it when the activity
     * is destroyed.
     */
    Future saveTask;
    /**
     * Created lazily and shared by every text sticker, so all text stickers start with the same
     * centered size.
     */
    FrameLayout.LayoutParams textLayoutParams;
    BaseStickerActivity owner;
    String fileName;

    protected Context activity;
    protected String storageKey;
    protected Handler handler = new Handler();
    protected DisplayMetrics displayMetrics;

    /**
     * When set, the next onRestart clears it and calls onFinishedRestore, but only if the activity
     * has not been destroyed.
     */
    public boolean pendingRestore;
    protected AdNavigator navigator = null;
    StickerAdapter stickerAdapter;
    /**
     * The image loader holds its views weakly, so a sticker is kept here until its bitmap arrives.
     */
    final Set<View> loadingStickers = new HashSet<>();
    CircleColorPicker colorPicker;
    EditText textInput;
    Bundle extras;
    /**
     * Guards initOnce so that views are bound and lists are built on the first onStart only, not
     * again after each restart.
     */
    boolean initialized;
    /**
     * Exists only while the help page is shown, so it can be null; every release goes through the
     * null check in releaseAnimator.
     */
    ValueAnimator hintAnimator;
    /**
     * Kept as a single instance so that each close request posts the same task.
     */
    Runnable hideEffectPanelTask = () -> hideEffectPanel();
    ExitSaveDialog exitDialog;
    /**
     * Set in onDestroy and read by the save callback and by onRestart, so neither navigates nor
     * restores after destruction.
     */
    boolean destroyed;
    FragmentManager fragmentManager;
    LoadingDialog loadingDialog;

    /**
     * Lays out sticker views only once their bitmap has loaded; a sticker whose load fails never
     * reaches the layout.
     */
    private final SimpleImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            super.onLoadingStarted(imageUri, view);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            super.onLoadingCancelled(imageUri, view);
        }

        @Override
        public void onLoadingFailed(String imageId, View view, FailReason failReason) {
            super.onLoadingFailed(imageId, view, failReason);
            // Drops the strong reference held since loadSticker so the view can be collected.
            loadingStickers.remove(view);
        }

        @Override
        public void onLoadingComplete(String imageId, View view, Bitmap loadedBitmap) {
            super.onLoadingComplete(imageId, view, loadedBitmap);
            loadingStickers.remove(view);

            // Chooses the sticker box size. For example, with a default size of 120 and a screen
            // width of 1080: an 80x90 bitmap gets 120x120, a 1200x1500 bitmap gets 1080x1080, and
            // a 500x1500 bitmap keeps 500x1500.
            int defaultSize = resources.getDimensionPixelSize(R.dimen.sticker_default_size);
            ViewGroup.LayoutParams params;
            if (loadedBitmap.getWidth() < defaultSize && loadedBitmap.getHeight() < defaultSize) {
                params = new FrameLayout.LayoutParams(defaultSize, defaultSize);
            } else if (loadedBitmap.getWidth() >= displayMetrics.widthPixels && loadedBitmap.getHeight() >= displayMetrics.widthPixels) {
                params = new FrameLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.widthPixels);
            } else {
                params = new FrameLayout.LayoutParams(loadedBitmap.getWidth(), loadedBitmap.getHeight());
            }
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            stickerLayout.addView(view, params);
            // Puts the newest sticker above the ones added before it.
            view.bringToFront();
        }
    };

    public final void onFinishedRestore() {
    }

    /**
     * Called from onAnimationEnd, so the hint keeps replaying after a 1.5 s pause until its
     * listeners are removed.
     */
    private void scheduleHintAnimation() {
        hintAnimator.setStartDelay(1500);
        hintAnimator.start();
    }

    /**
     * Called from initialize after setContentView; protected so subclasses can replace the
     * navigator.
     */
    protected void createNavigator() {
        navigator = new AdNavigator(this, storageKey);
    }

    private void bindClickListeners() {
        findViewById(R.id.previous).setOnClickListener(this);
        findViewById(R.id.close_panel).setOnClickListener(this);
        findViewById(R.id.add_sticker_text).setOnClickListener(this);
        // Consume touches so they do not reach the views below the panel
        findViewById(R.id.effectPanel).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }


    private void ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
    }

    private void hideEffectPanel() {
        findViewById(R.id.effectPanel).setVisibility(View.GONE);
    }

    /**
     * Sets the first run to start after 500 ms and to last 200 ms; later runs keep these settings
     * except for the 1500 ms delay set by scheduleHintAnimation.
     */
    private void startHintAnimator() {
        hintAnimator.setDuration(200);
        hintAnimator.setInterpolator(new AccelerateInterpolator());
        hintAnimator.setRepeatMode(ValueAnimator.RESTART);
        hintAnimator.setStartDelay(500);
        hintAnimator.start();
    }

    protected abstract int getLayoutId();

    /**
     * Runs from onDestroy: it dismisses any loading dialog, cancels a pending save and stops the
     * hint loop.
     */
    private void releaseResources() {
        hideLoading();
        if (saveTask != null) {
            // Cancelling with interrupt stops a save that has not started yet; one already writing
            // finishes and shows its toast, but no longer navigates.
            saveTask.cancel(true);
        }

        releaseAnimator(hintAnimator);
    }

    private void loadStickerAssets() {
        try {
            String[] list = getAssets().list("stickers");
            for (String path : list) {
                stickerAdapter.add(path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs even after an IOException, so the grid still shows the entries added before the
        // asset scan.
        stickerAdapter.notifyDataSetChanged();
    }

    /**
     * As the animated value rises from 0 to 1, alpha falls from 1 to 0 while the caller passes a
     * scale of value*3; at 0.5 the spot is at scale 1.5 and alpha 0.5.
     */
    private void setHintScaleAndAlpha(float alpha, View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(1 - alpha);
    }

    private void pickOrAddSticker(int position) {
        // The first item opens the gallery picker
        if (position == 0) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        addSticker(stickerAdapter.getItem(position));
    }

    private void hideHelpPage(View view) {
        // Removing the listeners before cancelling stops onAnimationEnd from scheduling another
        // run.
        releaseAnimator(hintAnimator);

        view.setVisibility(View.GONE);
        // Writing 1 under getStorageKey makes setupHelpAnimation skip the help page on later
        // launches.
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(getStorageKey(), 1).apply();
    }

    private void loadSticker(Object content, ImageView imageView) {
        String url;
        if (content instanceof String) {
            url = (((String) content).startsWith("/") ? "file://" : "assets://stickers/");
        } else {
            url = "drawable://";
        }

        url += content;

        // Holds the new view strongly until a loader callback removes it. The view is added to the
        // layout only in onLoadingComplete.
        loadingStickers.add(imageView);
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), null, new ImageSize(100, 100), imageLoadingListener, null);
    }

    private void onHintAnimationUpdate(ValueAnimator valueAnimator) {
        // A failed cast or a missing spot view is printed rather than thrown, so the animation
        // callback never crashes the activity.
        try {
            float value = (Float) valueAnimator.getAnimatedValue();
            setHintScaleAndAlpha(value, findViewById(R.id.water_spot_shape), value * 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleVisibility(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void addTextSticker(String text) {
        StickerTextView stickerText = new StickerTextView(activity);
        stickerText.setText(text);
        // Takes the color the picker shows at this moment; later picker changes recolor only the
        // text field.
        stickerText.setTextColor(colorPicker.getColor());
        ensureTextLayoutParams();
        stickerLayout.addView(stickerText, textLayoutParams);
        stickerText.bringToFront();
    }

    /**
     * Listeners must go first because cancel fires onAnimationEnd, which would otherwise restart
     * the hint through scheduleHintAnimation.
     */
    private void disposeAnimator(ValueAnimator valueAnimator) {
        valueAnimator.removeAllListeners();
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
    }

    private void initialize() {
        // fragmentManager and resources are set before the layout is inflated; createNavigator
        // runs last, after the file name exists.
        fragmentManager = getSupportFragmentManager();
        resources = getResources();
        setContentView(getLayoutId());
        initFileName();
        createNavigator();
    }

    private void readExtras() {
        displayMetrics = getResources().getDisplayMetrics();
        extras = getIntent().getExtras();
        // From here on extras is never null, so later lookups need no null check.
        if (extras == null) {
            extras = new Bundle();
        }
    }

    private void initOnce() {

        try {
            // The flag is set before any setup, so if a step throws, the remaining steps are
            // skipped and are not retried on a later onStart.
            if (!initialized) {
                initialized = true;
                bindClickListeners();
                stickerLayout = findViewById(R.id.stickerLayout);
                // Must run before reloadStickers, which fills the adapter created here.
                setupStickerList();
                reloadStickers();
                colorPicker = findViewById(R.id.colorPicker);
                textInput = findViewById(R.id.text);
                // Only the text field is recolored live; a text sticker reads the picker color
                // when it is added.
                colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void colorChanged(int i) {
                        textInput.setTextColor(i);
                    }
                });
                setupHelpAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleImagePop() {
        toggleVisibility(findViewById(R.id.view_image_pop));
    }

    private void setupStickerList() {
        RecyclerView stickerRecyclerView = findViewById(R.id.stickerRecyclerView);
        stickerAdapter = new StickerAdapter(activity);
        stickerRecyclerView.setAdapter(stickerAdapter);
        // Each tap handles the item and then closes the panel through the same path as the close
        // button.
        stickerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void itemClick(RecyclerView.Adapter<?> adapter, int position) {
                pickOrAddSticker(position);
                onClick(findViewById(R.id.close_panel));
            }
        });

        stickerRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
    }

    private void ensureTextLayoutParams() {
        if (textLayoutParams == null) {
            // Width comes from getDimensionPixelSize and height from getDimensionPixelOffset; they
            // differ only in rounding.
            textLayoutParams = new FrameLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.sticker_text_width), resources.getDimensionPixelOffset(R.dimen.sticker_text_height));
            textLayoutParams.gravity = Gravity.CENTER;
        }
    }

    private void setupHelpAnimation() {
        try {
            // The help page is shown until it has been dismissed once
            if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(getStorageKey(), 0) == 0) {
                findViewById(R.id.help_shape_page).setVisibility(View.VISIBLE);
                findViewById(R.id.help_shape_page).setOnClickListener(this);
                hintAnimator = ValueAnimator.ofFloat(0f, 1f);
                hintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        onHintAnimationUpdate(animation);
                    }
                });

                hintAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        scheduleHintAnimation();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Runs at the start of every cycle, so view_image_pop flips between
                        // visible and gone on each repeat.
                        toggleImagePop();
                    }
                });

                startHintAnimator();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful pick from the gallery request that pickOrAddSticker starts
        // with code 2.
        if (resultCode == RESULT_OK && requestCode == 2) {
            String path = UriPathResolver.getPath(activity, data.getData());
            // A path that cannot be resolved is ignored; otherwise the path is stored, placed on
            // the canvas and the grid is rebuilt so it shows as an item.
            if (!TextUtils.isEmpty(path)) {
                StickerStore.add(this, path);
                addSticker(path);
                reloadStickers();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_sticker_text:
                String text = textInput.getText().toString();
                // Empty text shows a hint toast and leaves the panel open for editing.
                if (TextUtils.isEmpty(text)) {
                    UriPathResolver.showToast(this, R.string.text_hint);
                    return;
                }

                addTextIfNotEmpty(text);
                // The field is cleared and the panel is closed only after a sticker has been
                // added.
                textInput.setText("");
                onClick(findViewById(R.id.close_panel));
                break;

            case R.id.close_panel:
                UriPathResolver.hideKeyboard(this);
                // The panel is hidden 100 ms after the keyboard hide is requested, on the
                // main-thread handler.
                handler.postDelayed(hideEffectPanelTask, 100);
                break;

            case R.id.help_shape_page:
                try {
                    hideHelpPage(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.previous:
                showExitDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and owner both refer to this instance; readExtras must come before initialize.
        activity = this;
        owner = this;
        readExtras();
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before releaseResources, so a save callback that is already queued skips
        // navigation.
        destroyed = true;
        releaseResources();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        // Only the first event of a press opens the dialog, so holding Back does not show it
        // again; every Back event is consumed.
        if (event.getRepeatCount() == 0) {
            showExitDialog();
        }

        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (pendingRestore && !destroyed) {
            pendingRestore = false;
            onFinishedRestore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initOnce relies on the content view set in onCreate.
        initOnce();
        requestCodeQRCodePermissions();
    }

    /**
     * 请求权限
     */
    @AfterPermissionGranted(1)
    public void requestCodeQRCodePermissions() {
        // The annotation with code 1 makes EasyPermissions call this method again once all are
        // granted, and then the check passes and nothing is requested.
        String[] perms = {Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_tip), 1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {

    }

    protected void showExitDialog() {
        // The dialog and its listener are built once and reused on every later Back press.
        if (exitDialog == null) {
            exitDialog = new ExitSaveDialog(activity, new ExitSaveDialog.ConfirmListener() {
                @Override
                public void onResult(boolean save) {
                    if (save) {
                        showLoading();
                        // Clears the sticker selection before the image panel is written to the
                        // file.
                        stickerLayout.deselectAll();
                        // The layout is written to Pictures/<app name>/fileName off the main
                        // thread. If writing throws, the editor stays open with a failure toast.
                        saveTask = Executors.newCachedThreadPool().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ColorFilters.saveLayoutToFile(findViewById(R.id.image_panel), new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name)), fileName));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                            UriPathResolver.showToast(BaseStickerActivity.this, R.string.save_failed);
                                        }
                                    });
                                    return;
                                }

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        UriPathResolver.showToast(BaseStickerActivity.this, R.string.success);
                                        // The success toast still shows after destruction, but
                                        // navigation is skipped.
                                        if (!destroyed)
                                            navigator.navigate(MainActivity.class, true);
                                    }
                                });
                            }
                        });
                    } else {
                        // Leaving without saving navigates right away, and the placed stickers are
                        // not written anywhere.
                        navigator.navigate(MainActivity.class, true);
                    }
                }
            });
        }

        exitDialog.show();
    }

    /**
     * Accepts null, which is the normal case when the help page was never shown.
     */
    protected final void releaseAnimator(ValueAnimator valueAnimator) {
        if (valueAnimator != null) {
            disposeAnimator(valueAnimator);
        }
    }

    protected final void addSticker(Object content) {
        // A null item is ignored; otherwise each call creates a new StickerView and loads its
        // image asynchronously.
        if (content != null) {
            loadSticker(content, new StickerView(activity));
        }
    }

    protected final void addTextIfNotEmpty(String text) {
        if (!TextUtils.isEmpty(text)) {
            addTextSticker(text);
        }
    }

    protected final void initFileName() {
        // Called once per onCreate, so every save from the same activity instance writes to the
        // same file name.
        fileName = FileNameUtil.generateName() + ".png";
    }

    protected final void reloadStickers() {
        // Clearing first prevents duplicates when the list is rebuilt after a gallery pick. The
        // order is the add button at position 0, then stored user paths, then bundled assets.
        stickerAdapter.clear();
        stickerAdapter.add(R.drawable.ic_add_sticker);
        for (String path : StickerStore.load(this)) {
            stickerAdapter.add(path);
        }
        loadStickerAssets();
    }


    protected String getStorageKey() {
        // Returns null here; the returned value is the shared-preferences key for the help-page
        // flag.
        return null;
    }

    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
        ensureLoadingDialog();
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading was never called, so onDestroy can always call it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
