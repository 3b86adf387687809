package com.aldevio.avid.library.u58f.ub9c;

import android.webkit.WebView;

// Holds a web view weakly; scripts and commands go nowhere once it is gone.
public class u780 extends u620<WebView>
{
    public u780(WebView webview)
    {
        super(webview);
    }

    public void ֏(String s)
    {
        ؠ("javascript: " + s);
    }

    // Loads a ready-made "javascript:" command.
    public void ؠ(String s)
    {
        WebView webview = ֏();
        if (webview != null)
        {
            webview.loadUrl(s);
        }
    }
}
