/*
 * Asks whether to save before leaving and reports the choice to a ConfirmListener, true for
 * confirm and false for cancel, then closes itself. It cannot be cancelled by the back key or by
 * touches outside it, so the two buttons are the only way out.
 */
package com.oblenia.picturestudio.kongjian.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alerbasit.picture.studio.R;

public class ExitSaveDialog extends BaseDialog {

    public interface ConfirmListener {
        void onResult(boolean confirm);
    }

    /**
     * Must be non-null, because onClick calls it without a check.
     */
    ConfirmListener listener;

    public ExitSaveDialog(Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_exit_save, null);
        initView(context);
    }

    private void initView(Context context) {
        setDialogWidth(context);
        setContentView(contentView,layoutParams);
        setCancelable(false);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.cancel) {
            listener.onResult(false);
        } else if (id == R.id.confirm) {
            listener.onResult(true);
        }
        // Dismissed after the callback, whichever view was clicked.
        dismiss();
    }
}
