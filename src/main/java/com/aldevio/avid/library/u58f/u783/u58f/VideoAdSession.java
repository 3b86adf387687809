/*
 * HTML ad session that reports video as both its session type and its media type; all other
 * behaviour comes from HtmlAdSession.
 */
package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

import com.aldevio.avid.library.core.session.PartnerOptions;

public class VideoAdSession extends HtmlAdSession
{
    public VideoAdSession(Context context, String s, PartnerOptions configuration)
    {
        super(context, s, configuration);
    }

    public AdSessionType getType()
    {
        return AdSessionType.VIDEO;
    }

    public MediaType getMediaType()
    {
        return MediaType.VIDEO;
    }
}
