package com.aldevio.avid.library.core.info;

import com.aldevio.avid.library.core.base.AdSessionHolder;
import com.aldevio.avid.library.u58f.u783.u58f.AdSession;
import com.aldevio.avid.library.u58f.u783.u58f.u58f.WebViewSession;

/**
 * What a web view session hands out about its ad session; released when the session ends.
 */
public class AdSessionInfo extends AdSessionHolder
{
    /**
     * Adds no state of its own; both objects go straight to the holder constructor.
     */
    public AdSessionInfo(AdSession adSession, WebViewSession webViewSession)
    {
        super(adSession, webViewSession);
    }
}
