/*
 * Static factory for the three public session kinds, with every method following the same steps.
 * It initialises the session manager with the context and creates the public session to obtain its
 * random id. It then builds the matching internal ad session under that id with the partner
 * options, initialises it, and registers the pair so later lookups by id find the ad session.
 */
package com.aldevio.avid.library.core.session;

import android.content.Context;

import com.aldevio.avid.library.core.SessionManager;
import com.aldevio.avid.library.u58f.u783.u58f.DisplayAdSession;
import com.aldevio.avid.library.u58f.u783.u58f.VideoAdSession;
import com.aldevio.avid.library.u58f.u783.u58f.WebViewAdSession;

public class AvidFactory {

    public static AvidWebViewSession createWebViewSession(Context context, PartnerOptions partnerOptions)
    {
        SessionManager.getInstance().init(context);
        AvidWebViewSession avidSession = new AvidWebViewSession();
        // The internal session gets the public session's id, so both sides use the same key for
        // registration and lookup.
        WebViewAdSession adSession = new WebViewAdSession(context, avidSession.getId(), partnerOptions);
        adSession.initialize();
        SessionManager.getInstance().registerSession(avidSession, adSession);

        return (avidSession);
    }

    public static AvidDisplaySession createDisplaySession(Context context, PartnerOptions partnerOptions)
    {
        SessionManager.getInstance().init(context);
        AvidDisplaySession avidSession = new AvidDisplaySession();
        DisplayAdSession adSession = new DisplayAdSession(context, avidSession.getId(), partnerOptions);
        adSession.initialize();
        SessionManager.getInstance().registerSession(avidSession, adSession);

        return (avidSession);
    }

    public static AvidVideoSession createVideoSession(Context context, PartnerOptions partnerOptions)
    {
        SessionManager.getInstance().init(context);
        AvidVideoSession avidSession = new AvidVideoSession();
        VideoAdSession adSession = new VideoAdSession(context, avidSession.getId(), partnerOptions);
        adSession.initialize();
        SessionManager.getInstance().registerSession(avidSession, adSession);

        return (avidSession);
    }
}
