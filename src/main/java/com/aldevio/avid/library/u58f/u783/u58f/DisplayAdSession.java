package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

import com.aldevio.avid.library.core.session.PartnerOptions;

public class DisplayAdSession extends u782
{
    public DisplayAdSession(Context context, String s, PartnerOptions configuration)
    {
        super(context, s, configuration);
    }

    public u51a ؠ()
    {
        // The display type is paired with the display media type.
        return u51a.DISPLAY;
    }

    public u912 ֏()
    {
        return u912.DISPLAY;
    }
}
