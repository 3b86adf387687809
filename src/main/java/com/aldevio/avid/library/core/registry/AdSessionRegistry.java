/*
 * A process-wide singleton that maps each public session id to its public session and its internal
 * ad session, and counts active ad sessions. Registering a session subscribes the registry as that
 * ad session's listener, and the end, activate and deactivate callbacks then update the maps and
 * the count. The optional RegistryListener is told only on transitions: when the first session
 * arrives or the last one leaves, and when the active count moves from 0 to 1 or back to 0.
 */
package com.aldevio.avid.library.core.registry;

import com.aldevio.avid.library.core.session.AvidSession;
import com.aldevio.avid.library.u58f.u783.u58f.AdSession;
import com.aldevio.avid.library.u58f.u783.u58f.AdSessionListener;

import java.util.Collection;
import java.util.HashMap;

public class AdSessionRegistry implements AdSessionListener
{
    private static AdSessionRegistry instance = new AdSessionRegistry();
    private final HashMap<String, AdSession> adSessions = new HashMap<>();
    private final HashMap<String, AvidSession> avidSessions = new HashMap<>();
    private RegistryListener listener;
    /**
     * Activate callbacks minus deactivate callbacks. It is kept apart from the maps and is not
     * changed when a session ends.
     */
    private int activeCount = 0;

    public static AdSessionRegistry getInstance()
    {
        return instance;
    }

    public AdSession getAdSession(String sessionId)
    {
        return adSessions.get(sessionId);
    }

    public void setListener(RegistryListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onSessionEnded(AdSession adSession)
    {
        avidSessions.remove(adSession.getSessionId());
        adSessions.remove(adSession.getSessionId());
        adSession.setSessionListener(null);

        // The listener hears when the last session is gone.
        if (avidSessions.size() == 0)
        {
            if (listener != null)
            {
                listener.onSessionsPresenceChanged(AdSessionRegistry.this);
            }
        }
    }

    /**
     * Registering an existing id replaces both entries. If that id is the only one, the size is
     * still 1, so the listener is told again.
     */
    public void registerSession(AvidSession avidSession, AdSession adSession)
    {
        avidSessions.put(avidSession.getId(), avidSession);
        adSessions.put(avidSession.getId(), adSession);
        adSession.setSessionListener(this);

        // The listener hears when the first session arrives.
        if (avidSessions.size() == 1)
        {
            if (listener != null)
            {
                listener.onSessionsPresenceChanged(AdSessionRegistry.this);
            }
        }
    }

    /**
     * This is the map's live values view, so it reflects later registrations and removals.
     */
    public Collection<AdSession> getAdSessions()
    {
        return adSessions.values();
    }

    @Override
    public void onSessionActivated(AdSession adSession)
    {
        activeCount++;
        if (activeCount == 1)
        {
            if (listener != null)
            {
                listener.onActiveStateChanged(AdSessionRegistry.this);
            }
        }
    }

    @Override
    public void onSessionDeactivated(AdSession adSession)
    {
        activeCount--;
        if (activeCount == 0)
        {
            if (listener != null)
            {
                listener.onActiveStateChanged(AdSessionRegistry.this);
            }
        }
    }

    public boolean isEmpty()
    {
        return avidSessions.isEmpty();
    }

    public boolean hasActiveSessions()
    {
        return activeCount > 0;
    }

}
