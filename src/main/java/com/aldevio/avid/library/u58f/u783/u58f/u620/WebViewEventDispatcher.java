/*
 * Sends event scripts into a weakly held web view, buffering them in arrival order until start is
 * called and injecting each one at once after that.
 */
package com.aldevio.avid.library.u58f.u783.u58f.u620;

import android.webkit.WebView;

import com.aldevio.avid.library.u58f.ub9c.WeakWebViewHolder;

import java.util.ArrayList;

public class WebViewEventDispatcher
    implements EventDispatcher
{
    private final WeakWebViewHolder webViewHolder;
    private final ArrayList<String> pendingEvents = new ArrayList<>();
    private boolean started;

    public WebViewEventDispatcher(WebView webview)
    {
        webViewHolder = new WeakWebViewHolder(webview);
    }

    // Events wait until the dispatcher is started, then go straight into the page.
    public void dispatchEvent(String s)
    {
        if (started)
        {
            webViewHolder.injectScript(s);
        } else
        {
            pendingEvents.add(s);
        }
    }

    public void start()
    {
        // A second start finds the list already empty and injects nothing again.
        started = true;
        for (String s : pendingEvents)
        {
            webViewHolder.injectScript(s);
        }

        // The list is cleared only after the loop, because removing while iterating would throw.
        pendingEvents.clear();
    }
}
