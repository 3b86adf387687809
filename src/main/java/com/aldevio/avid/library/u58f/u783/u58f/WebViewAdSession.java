/*
 * Managed video session built on ViewAdSession. It reports a video session type with managed-video
 * media and keeps an AdSessionInfo built from this session and its web view session.
 */
package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

import com.aldevio.avid.library.core.info.AdSessionInfo;
import com.aldevio.avid.library.core.session.PartnerOptions;

public class WebViewAdSession extends ViewAdSession
{
    private AdSessionInfo adSessionInfo;

    public WebViewAdSession(Context context, String s, PartnerOptions configuration)
    {
        super(context, s, configuration);
        adSessionInfo = new AdSessionInfo(this, getWebViewSession());
    }

    public AdSessionInfo getAdSessionInfo()
    {
        return adSessionInfo;
    }

    public AdSessionType getType()
    {
        return AdSessionType.VIDEO;
    }

    public MediaType getMediaType()
    {
        return MediaType.MANAGED_VIDEO;
    }

    /**
     * Releases the info object before the base teardown detaches the web view and notifies the
     * listener.
     */
    public void endSession()
    {
        adSessionInfo.release();
        super.endSession();
    }
}
