/*
 * Base for sessions whose ad view is a WebView. The ad view also serves as the bridge's web view,
 * so each change of ad view rebinds the bridge to the new view through onAdViewChanged.
 */
package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;
import android.webkit.WebView;

import com.aldevio.avid.library.core.session.PartnerOptions;

public abstract class HtmlAdSession extends AdSession<WebView>
{
    public HtmlAdSession(Context context, String s, PartnerOptions configuration)
    {
        super(context, s, configuration);
    }

    protected void onAdViewChanged()
    {
        super.onAdViewChanged();
        rebindBridge();
    }

    public WebView getWebView()
    {
        return getAdView();
    }
}
