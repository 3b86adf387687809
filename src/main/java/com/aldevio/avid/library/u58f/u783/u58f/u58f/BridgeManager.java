/*
 * Exposes a JavascriptBridge on the bound web view, and hands that web view to the WebViewSession
 * only after the page has read its context through the bridge. Binding a new view first clears the
 * session's view, then detaches the old bridge's callback, so a late read from the old page cannot
 * rebind the session.
 */
package com.aldevio.avid.library.u58f.u783.u58f.u58f;

import android.webkit.WebView;

import com.aldevio.avid.library.u58f.u783.u58f.SessionContext;
import com.aldevio.avid.library.u58f.ub9c.WeakWebViewHolder;

public class BridgeManager
    implements JavascriptBridge.Callback
{
    private final SessionContext ֏;
    private JavascriptBridge ށ;
    private final WebViewSession ހ;
    private final WeakWebViewHolder webViewHolder = new WeakWebViewHolder(null);

    public BridgeManager(SessionContext sessionContext, WebViewSession webviewsession)
    {
        ֏ = sessionContext;
        ހ = webviewsession;
    }

    private void detachBridge()
    {
        if (ށ != null)
        {
            ށ.֏(null);
            ށ = null;
        }
    }

    public void onContextRead()
    {
        // Reached at most once per bridge, after the page reads its context; setting the view here
        // lets the session set up the page.
        ހ.setWebView(webViewHolder.get());
    }

    // Exposes a new bridge to the page's JavaScript as "avid".
    public void setWebView(WebView webview)
    {
        if (webViewHolder.get() == webview)
        {
            return;
        }
        ހ.setWebView(null);
        detachBridge();
        webViewHolder.set(webview);
        if (webview != null)
        {
            ށ = new JavascriptBridge(֏);
            ށ.֏(this);
            webview.addJavascriptInterface(ށ, "avid");
        }
    }

    public void release()
    {
        setWebView(null);
    }
}
