package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

import com.aldevio.avid.library.core.info.AdSessionInfo;
import com.aldevio.avid.library.core.session.PartnerOptions;

public class WebViewAdSession extends ViewAdSession
{
    private AdSessionInfo ֏;

    public WebViewAdSession(Context context, String s, PartnerOptions configuration)
    {
        super(context, s, configuration);
        // Built after the super constructor, so it is null during calls made from that
        // constructor.
        ֏ = new AdSessionInfo(this, Ԛ());
    }

    public AdSessionInfo getAdSessionInfo()
    {
        return ֏;
    }

    public u51a ؠ()
    {
        return u51a.VIDEO;
    }

    public u912 ֏()
    {
        return u912.MANAGED_VIDEO;
    }

    public void endSession()
    {
        // The helper is shut down before the base end sequence runs.
        ֏.release();
        super.endSession();
    }
}
