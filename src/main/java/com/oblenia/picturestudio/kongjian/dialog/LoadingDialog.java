/*
 * Shows a loading view that cannot be cancelled, sized by the base dialog's width rule, so whoever
 * shows it must also dismiss it.
 */
package com.oblenia.picturestudio.kongjian.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.alerbasit.picture.studio.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        initView(context);
    }

    private void initView(Context context) {
        setDialogWidth(context);
        setContentView(contentView,layoutParams);
        // Back presses and outside touches do not close it.
        setCancelable(false);
    }

}
