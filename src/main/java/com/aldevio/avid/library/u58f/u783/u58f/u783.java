package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.aldevio.avid.library.u58f.u783.u58f.u620.u620;

public abstract class u783 extends u58f_2<View>
{
    private u620 ֏;
    private final WebView ؠ;

    public u783(Context context, String s, com.aldevio.avid.library.u58f.u783.uedd configuration)
    {
        super(context, s, configuration);
        // Uses the application context so this web view does not hold the caller's context.
        ؠ = new WebView(context.getApplicationContext());
        ֏ = new u620(ؠ);
    }

    public WebView Ԡ()
    {
        return ؠ;
    }

    public void ऒ()
    {
        super.ऒ();
        // Rebinds the bridge to this session's own web view before running the wrapper's step.
        ǌ();
        ֏.֏();
    }

    public com.aldevio.avid.library.u58f.u783.u58f.u620.u58f_2 ტ()
    {
        return ֏;
    }
}
