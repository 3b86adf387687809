/*
 * Runs a magazine-style editing screen on top of BaseStickerActivity. onCreate calls
 * setupEditArea, which wires the menu buttons, sizes the edit area to the screen width by 19/14 of
 * it, and fills a two-column grid with the images listed in the maz asset folder. Tapping a grid
 * item shows that asset in coverImage. A photo returned with request code 1 is decoded by
 * ImageLoader and passed through applyCover to exchangeView and the adapter. The menu buttons
 * switch among three panels or restore the screen, and onDestroy releases the navigator and the
 * banner that createNavigator builds.
 */
package com.oblenia.picturestudio.art;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alerbasit.picture.studio.R;
import com.oblenia.picturestudio.jiekou.ImageUtils.ActivityHelper;
import com.oblenia.picturestudio.jiekou.ImageUtils.UriPathResolver;
import com.oblenia.picturestudio.kongjian.ExchangeImageView;
import com.oblenia.picturestudio.kongjian.adapter.CoverAdapter;
import com.oblenia.picturestudio.ads.BannerAd;
import com.adsdk.ads.AdSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class MzineActivity extends BaseStickerActivity {

    /**
     * Shows the picked photo; it is assigned in bindMenus, so every method that touches it must
     * run after setupEditArea.
     */
    ExchangeImageView exchangeView;
    CoverAdapter coverAdapter;
    ImageView coverImage;
    /**
     * Set in setupEditArea from displayMetrics; together with panelHeight it is the size threshold
     * resizeCover compares a photo against.
     */
    int screenWidth;
    /**
     * Edit area height: screen width times 19/14, truncated to int, so a width of 1080 gives 20520
     * / 14 = 1465.
     */
    int panelHeight;

    private final String innerAdTag = "magInner";
    private BannerAd bannerAd = null;

    /**
     * Removes every sticker view, then drops the photo from both exchangeView and the adapter,
     * notifying the adapter so its items redraw without it, and finally calls initFileName.
     */
    private void restore() {
        stickerLayout.removeAllViews();
        exchangeView.setImageBitmap(null);
        coverAdapter.setCoverBitmap(null);
        coverAdapter.notifyDataSetChanged();
        initFileName();
    }


    /**
     * Shows only the panel matching id and hides the other two; if no view with that id exists it
     * returns before changing anything, and any exception is printed rather than thrown.
     */
    private void showPanel(int id) {
        try {
            if (findViewById(id) == null) {
                return;
            }

            findViewById(R.id.view_cover_panel).setVisibility(id == R.id.view_cover_panel ? View.VISIBLE : View.GONE);
            findViewById(R.id.view_sticker_panel).setVisibility(id == R.id.view_sticker_panel ? View.VISIBLE : View.GONE);
            findViewById(R.id.view_text_panel).setVisibility(id == R.id.view_text_panel ? View.VISIBLE : View.GONE);
            View effectPanel = findViewById(R.id.effectPanel);
            // The fade-in plays only when effectPanel was not yet visible, so switching panels
            // while it is open does not replay the animation.
            if (effectPanel.getVisibility() != View.VISIBLE) {
                effectPanel.setVisibility(View.VISIBLE);
                effectPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_bottom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyCover(Bitmap bitmap) {
        // Layout params are set before the bitmap, so the view is already sized for the new image
        // when it draws it.
        resizeCover(bitmap);
        exchangeView.setImageBitmap(bitmap);
        coverAdapter.setCoverBitmap(bitmap);
        coverAdapter.notifyDataSetChanged();
    }

    private void loadCoverAt(RecyclerView.Adapter adapter, int position) {
        // The adapter items are asset URIs built by addAssetCovers, so the clicked one can be
        // handed straight to ImageLoader.
        ImageLoader.getInstance().displayImage((String) coverAdapter.getItem(position), coverImage);
    }

    private void openShare(View view) {
        ActivityHelper.share(this);
    }

    private void addAssetCovers(String[] files) {
        for (String s : files) {
            coverAdapter.add("assets://maz/" + s);
        }
    }

    /**
     * 封面图尺寸小于编辑区域时全屏显示，否则按原图尺寸显示
     */
    private void resizeCover(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        try {
            FrameLayout.LayoutParams params;

            // 整幅图片尺寸太小:（小于屏幕且小于可视区），全屏；其它按原图尺寸显示
            if (bitmap.getWidth() < screenWidth && bitmap.getHeight() < panelHeight) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
            } else {
                params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            }

            exchangeView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //载入本地图片并设为封面
    private void loadPhoto(String file) {
        ImageLoader.getInstance().loadImage("file://" + file, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                applyCover(loadedImage);
            }
        });
    }

    private void initialize() {
        //初始化封面菜单
        RecyclerView coverPanel = findViewById(R.id.coverRecyclerView);
        coverPanel.setLayoutManager(new GridLayoutManager(activity, 2));
        coverAdapter = new CoverAdapter(activity);
        coverPanel.setAdapter(coverAdapter);
        coverPanel.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL));
        coverAdapter.setOnItemClickListener((adapter, position) ->
                loadCoverAt(adapter, position));
        // loadAssetCovers writes into coverAdapter, so it must follow the adapter's creation
        // above.
        loadAssetCovers();
        coverImage = findViewById(R.id.cover_image);
        // Shows the first asset cover as a preview; this relies on loadAssetCovers having
        // filled the adapter just before, so that it has an item 0.
        ImageLoader.getInstance().displayImage((String) coverAdapter.getItem(0), coverImage);

        setupShare();
    }

    private void setupEditArea() {
        bindMenus();
        exchangeView.setup(this, 0, null);
        screenWidth = displayMetrics.widthPixels;
        panelHeight = (int) (screenWidth * 1f * 19 / 14);
        // 创建编辑区域的尺寸
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, panelHeight);
        // Gives image_panel the computed fixed size before initialize builds the cover grid.
        findViewById(R.id.image_panel).setLayoutParams(params);
        initialize();
    }

    private void setupShare() {
        findViewById(R.id.share).setOnClickListener(view -> openShare(view));
    }

    private void bindMenus() {
        findViewById(R.id.menu_sticker).setOnClickListener(this);
        findViewById(R.id.menu_text).setOnClickListener(this);
        findViewById(R.id.menu_cover).setOnClickListener(this);
        findViewById(R.id.restore).setOnClickListener(this);
        exchangeView = findViewById(R.id.exchangeImageView);
    }

    private void loadAssetCovers() {

        try {
            AssetManager assetManager = getAssets();
            String array[] = assetManager.list("maz");
            // Clearing first keeps covers from being listed twice if this runs again.
            coverAdapter.clear();
            addAssetCovers(array);
            coverAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; every other result goes only to
        // the base class.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                String path = UriPathResolver.getPath(activity, data.getData());
                // A null or empty path is ignored, and the try also catches a result that carries
                // no data intent.
                if (!TextUtils.isEmpty(path)) {
                    loadPhoto(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first, so the base class still gets every click before the menu
        // switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.menu_sticker:
                showPanel(R.id.view_sticker_panel);
                break;
            case R.id.menu_text:
                showPanel(R.id.view_text_panel);
                break;
            case R.id.menu_cover:
                showPanel(R.id.view_cover_panel);
                break;
            case R.id.restore:
                restore();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupEditArea();
    }

    @Override
    protected void onDestroy() {
        // Each release is followed by nulling the field, so a repeated call skips it;
        // super.onDestroy runs last.
        if (navigator != null) {
            navigator.release();
            navigator = null;
        }
        if (bannerAd != null) {
            bannerAd.release();
            bannerAd = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mzine;
    }

    @Override
    protected String getStorageKey() {
        return "magazine";
    }

    @Override
    protected void createNavigator() {
        // Assigned before super.createNavigator(), so that call sees "magInt"; the banner is
        // created afterwards in banner_holder with the magInner tag.
        storageKey = "magInt";
        super.createNavigator();
        bannerAd = new BannerAd((ViewGroup) findViewById(R.id.banner_holder), innerAdTag, AdSize.SMALL);
    }
}
