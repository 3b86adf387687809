/*
 * HTML ad session for display ads, in which the ad view is itself the web view. It differs from
 * its base only in reporting display as both the session type and the media type.
 */
package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

import com.aldevio.avid.library.core.session.PartnerOptions;

public class DisplayAdSession extends HtmlAdSession
{
    public DisplayAdSession(Context context, String s, PartnerOptions configuration)
    {
        super(context, s, configuration);
    }

    public AdSessionType getType()
    {
        return AdSessionType.DISPLAY;
    }

    public MediaType getMediaType()
    {
        return MediaType.DISPLAY;
    }
}
