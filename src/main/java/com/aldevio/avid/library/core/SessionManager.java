package com.aldevio.avid.library.core;

import android.app.Activity;
import android.content.Context;

import com.aldevio.avid.library.core.registry.AdSessionRegistry;
import com.aldevio.avid.library.core.session.AvidSession;
import com.aldevio.avid.library.core.views.ViewRegistry;
import com.aldevio.avid.library.u58f.u783.u58f.AdSession;

/**
 * Entry point of the public sessions: keeps the application context, registers sessions in the
 * registry and hands the activities they start in to the view registry.
 */
public class SessionManager
{
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SessionManager instance = new SessionManager();
    private Context context;

    public static SessionManager getInstance()
    {
        return instance;
    }

    /**
     * The context must be non-null; only its application context is kept, so an activity passed
     * here is not held.
     */
    public void init(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public void registerSession(AvidSession avidSession, AdSession adSession)
    {
        AdSessionRegistry.getInstance().registerSession(avidSession, adSession);
    }

    public AdSession findAdSession(String sessionId)
    {
        return AdSessionRegistry.getInstance().getAdSession(sessionId);
    }

    public void registerActivity(Activity activity)
    {
        // The view registry holds the activity weakly, so registering does not keep it alive.
        ViewRegistry.getInstance().addActivity(activity);
    }
}
