/*
 * Holds the internal ad session and its web view session for subclasses that record events, and
 * drops both references on release. Subclasses call checkNotEnded before touching either session,
 * since release nulls both fields and the check then throws.
 */
package com.aldevio.avid.library.core.base;

import com.aldevio.avid.library.u58f.u783.u58f.AdSession;
import com.aldevio.avid.library.u58f.u783.u58f.u58f.WebViewSession;

public abstract class AdSessionHolder
{
    private AdSession adSession;
    private WebViewSession webViewSession;

    public AdSessionHolder(
            AdSession adSession,
            WebViewSession webViewSession)
    {
        this.adSession = adSession;
        this.webViewSession = webViewSession;
    }

    public void release()
    {
        adSession = null;
        webViewSession = null;
    }

    protected AdSession getAdSession()
    {
        return adSession;
    }

    protected WebViewSession getWebViewSession()
    {
        return webViewSession;
    }

    /**
     * Only the ad session field is tested; release clears both fields together, so a null ad
     * session is the ended signal.
     */
    protected void checkNotEnded()
    {
        if (adSession == null)
        {
            throw new IllegalStateException("The AVID ad session is ended. Please ensure you are not recording events after the session has ended.");
        }
    }
}
