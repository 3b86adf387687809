/*
 * Receives AdSession's activation changes and its end, each with the session itself.
 */
package com.aldevio.avid.library.u58f.u783.u58f;

public interface AdSessionListener
{
    public void onSessionActivated(AdSession adSession);
    public void onSessionDeactivated(AdSession adSession);
    public void onSessionEnded(AdSession adSession);
}
