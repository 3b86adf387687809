/*
 * Runs a picture-in-picture editing screen on top of BaseStickerActivity, with a square edit area
 * as wide as the screen. onCreate calls initialize, which wires the menu buttons, sizes the views
 * and fills a three-column grid with names from the pipIcon asset folder. loadDefaults then loads
 * a default photo and fires the item-click listener for the adapter's selected position. A photo,
 * whether the default or one picked with request code 1, is decoded at about 300 by 300 on a
 * background thread and blurred. The result is posted back so the sharp copy goes to exchangeView
 * and the blurred one to pipView. Tapping a grid icon derives a frame and a mask asset from its
 * name and gives both to pipView.
 */
package com.oblenia.picturestudio.art;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.alerbasit.picture.studio.R;
import com.oblenia.picturestudio.jiekou.ImageUtils.ActivityHelper;
import com.oblenia.picturestudio.jiekou.ImageUtils.BitmapBlur;
import com.oblenia.picturestudio.jiekou.ImageUtils.UriPathResolver;
import com.oblenia.picturestudio.kongjian.ExchangeImageView;
import com.oblenia.picturestudio.kongjian.PicInPicView;
import com.oblenia.picturestudio.kongjian.adapter.PipAdapter;
import com.oblenia.picturestudio.ads.BannerAd;
import com.adsdk.ads.AdSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/*
 * 画中画.
 */
public class PCIPCActivity extends BaseStickerActivity {

    /**
     * Holds bare file names from the pipIcon asset folder; loadPip turns each one into frame and
     * mask paths.
     */
    PipAdapter pipIconAdapter;
    PicInPicView pipView;
    ExchangeImageView exchangeView;

    private final String innerAdTag = "pipInner";
    private BannerAd bannerAd = null;

    /**
     * loadImageSync decodes both bitmaps on the calling thread before they reach pipView.
     */
    private void loadPip(int position) {
        String assetPath = "assets://pip/";
        // 获得图片名字
        String fileName = ((String) pipIconAdapter.getItem(position)).replace("i", "f");
        // 去掉文件扩展名
        String pipName = fileName.substring(0, fileName.lastIndexOf("."));
        // 获得背景图
        Bitmap bmpBg = ImageLoader.getInstance().loadImageSync(assetPath + fileName);
        // 加载镂空图
        Bitmap bmpLp = ImageLoader.getInstance().
                loadImageSync(assetPath + (pipName + "m.png"));

        // 加载背景图和镂空图
        pipView.setBitmaps(bmpLp, bmpBg);
    }

    /**
     * Compares both sides with the screen width because image_panel is a square of that width; on
     * a 1080 pixel screen a 300 by 300 decode fills the panel, while a 1200 by 900 bitmap keeps
     * its own size.
     */
    private void fitImage(Bitmap bitmap) {
        FrameLayout.LayoutParams params;

        // 如果图片的宽和高都小于屏幕宽度
        if (bitmap.getWidth() < displayMetrics.widthPixels &&
                bitmap.getHeight() < displayMetrics.widthPixels) {
            // 全屏显示
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        } else {
            // 根据源图片的尺寸显示
            params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        }

        params.gravity = Gravity.CENTER;
        exchangeView.setLayoutParams(params);
    }

    /**
     * source is the sharp decode and bitmap its blurred copy; hideLoading closes the indicator
     * that loadPhoto opened.
     */
    private void showResult(Bitmap source, Bitmap bitmap) {
        fitImage(source);
        exchangeView.setImageBitmap(source);
        pipView.setImageBitmap(bitmap);
        hideLoading();
    }

    private void onIconClick(RecyclerView.Adapter adapter, int position) {
        try {
            loadPip(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openShare(View view) {
        ActivityHelper.share(this);
    }

    private void showPanel(int id) {
        try {
            if (findViewById(id) == null) {
                return;
            }

            findViewById(R.id.view_cover_panel).setVisibility(id == R.id.view_cover_panel ? View.VISIBLE : View.GONE);
            findViewById(R.id.view_sticker_panel).setVisibility(id == R.id.view_sticker_panel ? View.VISIBLE : View.GONE);
            findViewById(R.id.view_text_panel).setVisibility(id == R.id.view_text_panel ? View.VISIBLE : View.GONE);
            View effectPanel = findViewById(R.id.effectPanel);
            if (effectPanel.getVisibility() != View.VISIBLE) {
                effectPanel.setVisibility(View.VISIBLE);
                effectPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_bottom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void blurBackground(Bitmap bitmap) {
        // Blurs on whichever thread delivered the loader callback, then passes both bitmaps
        // through handler so showResult's view changes are posted there rather than run inline.
        Bitmap blurBitmap = BitmapBlur.blur(bitmap, 25, false);
        handler.post(() -> showResult(bitmap, blurBitmap));
    }


    //在后台载入图片并生成模糊效果
    private void loadPhoto(final String path) {
        // An empty or null path does nothing, so no loading indicator is left open.
        if (!TextUtils.isEmpty(path)) {
            showLoading();
            // 处理图片
            Runnable processImageTask = new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getInstance().loadImage(path, new ImageSize(300, 300), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            blurBackground(loadedImage);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            // Closing the indicator on failure keeps it from staying open after a
                            // failed decode.
                            hideLoading();
                        }
                    });
                }
            };
            new Thread(processImageTask).start();
        }
    }

    private void initialize() {
        // Any failure in this block skips the rest of it and is printed, but the share button
        // below is still wired.
        try {
            findViewById(R.id.menu_cover).setOnClickListener(this);
            findViewById(R.id.menu_sticker).setOnClickListener(this);
            findViewById(R.id.menu_text).setOnClickListener(this);

            pipView = findViewById(R.id.lp);
            // 创建编辑区域的尺寸
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(displayMetrics.widthPixels,
                    displayMetrics.widthPixels);
            findViewById(R.id.image_panel).setLayoutParams(params);

            // Must come before pipIconAdapter.clear() below, since it creates the adapter.
            setupIconPanel();
            exchangeView = findViewById(R.id.exchangeImageView);
            exchangeView.setup(this, 0, null);
            pipIconAdapter.clear();
            String array[] = getAssets().list("pipIcon");
            for (String s : array) {
                pipIconAdapter.add(s);
            }
            pipIconAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.share).setOnClickListener(view -> openShare(view));
    }

    private void loadDefaults() {
        loadPhoto("assets://pip/default_pip_pic.png");
        // Runs the same listener a tap would, for the adapter's selected position, so a frame is
        // shown without user input.
        pipIconAdapter.getOnItemClickListener().itemClick(pipIconAdapter, pipIconAdapter.getSelectedPosition());
    }

    private void setupIconPanel() {
        RecyclerView coverPanel = findViewById(R.id.coverRecyclerView);
        // 创建适配器
        pipIconAdapter = new PipAdapter(activity);
        // 给照片墙设置适配器
        coverPanel.setAdapter(pipIconAdapter);
        // 设置点击事件
        pipIconAdapter.setOnItemClickListener((adapter, position) ->
                onIconClick(adapter, position));
        // Decoration
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        coverPanel.addItemDecoration(decoration);
        DividerItemDecoration decoration2 = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        coverPanel.addItemDecoration(decoration2);
        // LayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        coverPanel.setLayoutManager(layoutManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1) {
            String path = UriPathResolver.getPath(activity, data.getData());
            if (!TextUtils.isEmpty(path)) {
                loadPhoto("file://" + path);
            }
        }
    }

    @Override
    public void onClick(View view) {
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize must run before loadDefaults, because loadDefaults uses the adapter and the
        // views that it sets up.
        initialize();
        loadDefaults();
    }

    @Override
    protected void onDestroy() {
        // Releases and nulls the navigator and the banner, so a repeated call skips them, then
        // calls super last.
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
        return R.layout.activity_pcipc;
    }

    @Override
    protected String getStorageKey() {
        return "pip";
    }

    @Override
    protected void createNavigator() {
        // Assigned before super.createNavigator(), so that call sees "pipInt"; the banner is then
        // created in banner_holder with the pipInner tag.
        storageKey = "pipInt";
        super.createNavigator();
        bannerAd = new BannerAd((ViewGroup) findViewById(R.id.banner_holder), innerAdTag, AdSize.SMALL);
    }
}
