/*
 * Common base for the app's popups. It inflates a layout into a focusable PopupWindow, keeps the
 * activity, context and anchor view for subclasses, and lets them look up views in that layout.
 * Subclasses call findView in their constructors after super returns, register themselves as click
 * listeners and override onClick.
 */
package com.oblenia.picturestudio.kongjian;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopup extends PopupWindow implements View.OnClickListener {
    protected LayoutInflater inflater;
    protected Context context;
    protected View anchor;
    protected Activity activity;
    protected View contentView;

    public BasePopup(Activity activity, Context context, final View anchor, int layoutResID) {
        super(null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.setup(activity, context, anchor, layoutResID);
    }

    public BasePopup(Activity activity, Context context, final View anchor, int layoutResID, int width) {
        super(null, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.setup(activity, context, anchor, layoutResID);
    }

    private void setup(Activity activity, Context context, final View anchor, int layoutResID) {
        this.context = context;
        this.activity = activity;
        this.anchor = anchor;
        inflateContent(context, layoutResID);
    }

    private void inflateContent(Context context, int layoutResID) {
        inflater = LayoutInflater.from(context);
        // Inflating with a null root means the layout root's own layout params are ignored, and
        // the popup's width and height come from the constructor.
        contentView = inflater.inflate(layoutResID, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        // A background drawable together with setOutsideTouchable lets taps outside the popup
        // dismiss it, because older platform versions ignore outside touches on a popup without a
        // background.
        setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Only works after construction, since contentView is inflated in the constructor. The return
     * type is inferred from the call site.
     */
    public <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }
}
