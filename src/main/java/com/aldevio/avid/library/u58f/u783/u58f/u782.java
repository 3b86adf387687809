package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;
import android.webkit.WebView;

public abstract class u782 extends u58f_2<WebView>
{
    public u782(Context context, String s, com.aldevio.avid.library.u58f.u783.uedd configuration)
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
