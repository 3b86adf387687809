package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.aldevio.avid.library.core.session.PartnerOptions;
import com.aldevio.avid.library.u58f.u783.u58f.u620.u620;

public abstract class ViewAdSession extends AdSession<View>
{
    private u620 ֏;
    private final WebView ؠ;

    public ViewAdSession(Context context, String s, PartnerOptions configuration)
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

    public void initialize()
    {
        super.initialize();
        // Rebinds the bridge to this session's own web view before running the wrapper's step.
        ǌ();
        ֏.֏();
    }

    public com.aldevio.avid.library.u58f.u783.u58f.u620.u58f_2 getEventDispatcher()
    {
        return ֏;
    }
}
