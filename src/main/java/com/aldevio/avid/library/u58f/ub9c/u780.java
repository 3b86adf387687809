package com.aldevio.avid.library.u58f.ub9c;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

// Holds a web view weakly; scripts and commands go nowhere once it is gone.
public class u780
{
    private WeakReference<WebView> ֏;

    public u780(WebView webview)
    {
        ֏ = new WeakReference<>(webview);
    }

    public WebView ֏()
    {
        return ֏.get();
    }

    public void ֏(WebView webview)
    {
        ֏ = new WeakReference<>(webview);
    }

    public boolean ؠ()
    {
        return ֏.get() == null;
    }

    public void ֏(String s)
    {
        ؠ("javascript: " + s);
    }

    // Loads a ready-made "javascript:" command.
    public void ؠ(String s)
    {
        WebView webview = ֏.get();
        if (webview != null)
        {
            webview.loadUrl(s);
        }
    }
}
