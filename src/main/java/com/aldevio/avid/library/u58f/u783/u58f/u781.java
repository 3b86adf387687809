package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

public class u781 extends u782
{
    public u781(Context context, String s, com.aldevio.avid.library.u58f.u783.uedd configuration)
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
