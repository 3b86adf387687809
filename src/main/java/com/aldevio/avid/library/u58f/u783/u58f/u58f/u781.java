package com.aldevio.avid.library.u58f.u783.u58f.u58f;

import android.webkit.WebView;

import com.aldevio.avid.library.u58f.u783.u58f.u620_2;

public class u781
    implements u780.u58f_2
{
    private final u620_2 ֏;
    private u780 ށ;
    private final WebViewSession ހ;
    private final com.aldevio.avid.library.u58f.ub9c.u780 ؠ = new com.aldevio.avid.library.u58f.ub9c.u780(null);

    public u781(u620_2 sessionContext, WebViewSession webviewsession)
    {
        ֏ = sessionContext;
        ހ = webviewsession;
    }

    private void ހ()
    {
        if (ށ != null)
        {
            ށ.֏(null);
            ށ = null;
        }
    }

    public void ֏()
    {
        // Called by the bridge once the page has read the context, and passes the current web view
        // to the session.
        ހ.֏(ؠ.֏());
    }

    // Exposes a new bridge to the page's JavaScript as "avid".
    public void ֏(WebView webview)
    {
        if (ؠ.֏() == webview)
        {
            return;
        }
        // Detaches the old web view and its bridge before the new one is attached.
        ހ.֏((WebView) null);
        ހ();
        ؠ.֏(webview);
        if (webview != null)
        {
            ށ = new u780(֏);
            ށ.֏(this);
            // The page reaches the bridge under the name "avid"; a null web view only clears the
            // old one.
            webview.addJavascriptInterface(ށ, "avid");
        }
    }

    public void ؠ()
    {
        ֏(null);
    }
}
