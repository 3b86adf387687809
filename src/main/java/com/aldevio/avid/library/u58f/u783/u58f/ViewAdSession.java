/*
 * Base for sessions that measure an arbitrary native view. Each session owns a separate WebView,
 * built from the application context, which carries the bridge and feeds the event dispatcher. The
 * ad view and the bridge's web view are therefore distinct objects.
 */
package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.aldevio.avid.library.core.session.PartnerOptions;
import com.aldevio.avid.library.u58f.u783.u58f.u620.EventDispatcher;
import com.aldevio.avid.library.u58f.u783.u58f.u620.WebViewEventDispatcher;

public abstract class ViewAdSession extends AdSession<View>
{
    private WebViewEventDispatcher eventDispatcher;
    private final WebView webView;

    public ViewAdSession(Context context, String s, PartnerOptions configuration)
    {
        super(context, s, configuration);
        webView = new WebView(context.getApplicationContext());
        eventDispatcher = new WebViewEventDispatcher(webView);
    }

    public WebView getWebView()
    {
        return webView;
    }

    /**
     * Must be called for the bridge to reach the owned web view, since ad view changes here do not
     * rebind it; the dispatcher starts only after the binding.
     */
    public void initialize()
    {
        super.initialize();
        rebindBridge();
        eventDispatcher.start();
    }

    public EventDispatcher getEventDispatcher()
    {
        return eventDispatcher;
    }
}
