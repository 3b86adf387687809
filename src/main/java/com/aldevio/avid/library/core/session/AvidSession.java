/*
 * Base for the public session types. Each instance carries a random UUID string and reaches its
 * internal ad session by looking that id up in the session manager on every call, holding no
 * direct reference. A step that acts on the ad session is skipped when the lookup finds nothing.
 */
package com.aldevio.avid.library.core.session;

import android.app.Activity;
import android.view.View;

import com.aldevio.avid.library.core.SessionManager;
import com.aldevio.avid.library.core.deferred.ReadyEventRecorder;
import com.aldevio.avid.library.u58f.u783.u58f.AdSession;

import java.util.UUID;

/**
 * Base class of the public sessions. Each session gets a random id under which its
 * internal ad session is looked up.
 */
public abstract class AvidSession<T extends View>
{
    private String id;

    public AvidSession()
    {
        this.id = UUID.randomUUID().toString();
    }

    public String getId()
    {
        return id;
    }

    /**
     * Hands an additional view to the ad session, if that session still exists.
     */
    public void setView(View view)
    {
        AdSession adSession = SessionManager.getInstance().findAdSession(getId());

        if (adSession != null)
        {
            adSession.getViewTracker().trackView(view);
        }
    }

    public void start(T view, Activity activity)
    {
        AdSession adSession = SessionManager.getInstance().findAdSession(id);

        if (adSession != null)
        {
            adSession.setAdView(view);
        }

        // The activity is registered even when no ad session is found, so this step still runs
        // after the session is gone.
        SessionManager.getInstance().registerActivity(activity);
    }

    public void end()
    {
        AdSession adSession = SessionManager.getInstance().findAdSession(getId());

        if (adSession != null)
        {
            adSession.endSession();
        }
    }

    /**
     * Throws both when the ad session is not found and when it exists but returns no recorder, so
     * both cases give the same not-deferred message.
     */
    public ReadyEventRecorder getDeferredRecorder()
    {
        AdSession adSession = SessionManager.getInstance().findAdSession(getId());
        ReadyEventRecorder recorder = adSession != null ? adSession.getReadyEventRecorder() : null;
        if (recorder == null)
        {
            throw new IllegalStateException(
                    "The AVID ad session is not deferred. Please ensure you are only using AvidDeferredAdSessionListener for deferred AVID ad session.");
        }
        return recorder;
    }

}
