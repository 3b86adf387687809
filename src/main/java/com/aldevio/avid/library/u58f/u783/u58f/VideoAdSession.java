package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

import com.aldevio.avid.library.core.session.PartnerOptions;

public class VideoAdSession extends u782
{
    public VideoAdSession(Context context, String s, PartnerOptions configuration)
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
