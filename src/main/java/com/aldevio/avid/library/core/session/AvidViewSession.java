/*
 * Base for public sessions on plain views, which can forward a named event string to the internal
 * session's event dispatcher.
 */
package com.aldevio.avid.library.core.session;

import android.view.View;

import com.aldevio.avid.library.core.SessionManager;
import com.aldevio.avid.library.u58f.u783.u58f.ViewAdSession;

public abstract class AvidViewSession extends AvidSession<View>
{
    public void sendEvent(String event)
    {
        // The session found under this id must be a ViewAdSession for the cast; a null result
        // passes the cast and is skipped below.
        ViewAdSession adSession = (ViewAdSession) SessionManager.getInstance().findAdSession(this.getId());

        if (adSession != null)
        {
            adSession.getEventDispatcher().dispatchEvent(event);
        }
    }
}
