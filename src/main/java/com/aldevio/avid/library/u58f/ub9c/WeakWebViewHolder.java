package com.aldevio.avid.library.u58f.ub9c;

import android.webkit.WebView;

// Holds a web view weakly; scripts and commands go nowhere once it is gone.
public class WeakWebViewHolder extends WeakViewHolder<WebView>
{
    public WeakWebViewHolder(WebView webview)
    {
        super(webview);
    }

    public void injectScript(String s)
    {
        // For example, "x()" becomes "javascript: x()".
        injectCommand("javascript: " + s);
    }

    // Loads a ready-made "javascript:" command.
    public void injectCommand(String s)
    {
        WebView webview = get();
        if (webview != null)
        {
            // Loading a javascript URL runs the script in the current page instead of navigating
            // away.
            webview.loadUrl(s);
        }
    }
}
