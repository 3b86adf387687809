package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

public class ue12 extends u782
{
    public ue12(Context context, String s, com.aldevio.avid.library.u58f.u783.uedd configuration)
    {
        super(context, s, configuration);
    }

    public u51a ؠ()
    {
        return u51a.VIDEO;
    }

    public u912 ֏()
    {
        // Shares the video type with the managed video session but reports a different media type.
        return u912.VIDEO;
    }
}
