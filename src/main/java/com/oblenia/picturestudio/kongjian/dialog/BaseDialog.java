/*
 * Base for the app's dialogs, holding the context, a content view that subclasses set, and layout
 * parameters that start as match-parent in both directions. Subclasses inflate contentView, call
 * setDialogWidth, and then pass contentView and layoutParams to setContentView, so that the width
 * rule takes effect.
 */
package com.oblenia.picturestudio.kongjian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.alerbasit.picture.studio.R;

public class BaseDialog extends Dialog implements View.OnClickListener {

    protected Context context;
    public View contentView;
    protected DisplayMetrics displayMetrics;
    protected ViewGroup.LayoutParams layoutParams =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public BaseDialog(Context context) {
        this(context, R.style.CustomLoading);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public void show() {
        // The dialog appears only for an Activity context that is not finishing; with any other
        // context, show does nothing.
        if (context != null && (context instanceof Activity)) {
            if (!((Activity) context).isFinishing()) {
                super.show();
            }
        }
    }
    protected void setDialogWidth(Context context){
        // Replaces the match-parent params with the window's own attributes, so the height stays
        // whatever the window already holds.
        layoutParams = getWindow().getAttributes();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(new Rect());
        // For example, a 1080-pixel-wide screen with a 32-pixel dialog_space gives a dialog 1048
        // pixels wide.
        layoutParams.width = displayMetrics.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dialog_space);
    }

    @Override
    public void onClick(View v) {

    }
}
