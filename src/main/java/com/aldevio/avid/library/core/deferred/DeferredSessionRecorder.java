/*
 * Lets the caller mark a deferred ad session as ready, once, using the session objects kept by the
 * holder base class.
 */
package com.aldevio.avid.library.core.deferred;

import com.aldevio.avid.library.core.base.AdSessionHolder;
import com.aldevio.avid.library.u58f.u783.u58f.AdSession;
import com.aldevio.avid.library.u58f.u783.u58f.u58f.WebViewSession;

public class DeferredSessionRecorder extends AdSessionHolder implements ReadyEventRecorder
{
    public DeferredSessionRecorder(AdSession adSession, WebViewSession webViewSession)
    {
        super(adSession, webViewSession);
    }

    @Override
    public void recordReadyEvent()
    {
        // An ended session throws first, then an already-ready session throws, so a second call
        // fails before the web view session is marked started again; on success the web view
        // session is marked started before the ad session is notified ready.
        checkNotEnded();
        if (getAdSession().isReady())
        {
            throw new IllegalStateException(
                    "The AVID ad session is already ready. Please ensure you are only calling recordReadyEvent once for the deferred AVID ad session.");
        }
        getWebViewSession().markStarted();
        getAdSession().notifyReady();
    }
}
