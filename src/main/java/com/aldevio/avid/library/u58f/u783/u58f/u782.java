package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;
import android.webkit.WebView;

import com.aldevio.avid.library.core.session.PartnerOptions;

public abstract class u782 extends AdSession<WebView>
{
    public u782(Context context, String s, PartnerOptions configuration)
    {
        super(context, s, configuration);
    }

    protected void Ҵ()
    {
        // After the view is set, the bridge is rebound, because the ad view is itself the web
        // view.
        super.Ҵ();
        ǌ();
    }

    public WebView Ԡ()
    {
        return ށ();
    }
}
