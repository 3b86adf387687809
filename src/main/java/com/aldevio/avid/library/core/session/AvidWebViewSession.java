/*
 * Public web view session that also exposes the internal session's info object.
 */
package com.aldevio.avid.library.core.session;

import com.aldevio.avid.library.core.SessionManager;
import com.aldevio.avid.library.core.info.AdSessionInfo;
import com.aldevio.avid.library.u58f.u783.u58f.WebViewAdSession;

public class AvidWebViewSession extends AvidViewSession {

    public AdSessionInfo getAdSessionInfo() {
        // Returns null when no session is found under this id. A found session must be a
        // WebViewAdSession for the cast.
        WebViewAdSession adSession = (WebViewAdSession) SessionManager.getInstance().findAdSession(this.getId());

        return (adSession != null) ? adSession.getAdSessionInfo() : null;
    }
}
