package com.aldevio.avid.library.u58f;

/**
 * Stand-in for the verification service's script, which can't be had here. The script only
 * defines the bridge functions that the commands call; each records its call.
 */
public class BridgeScript
{
    public static boolean isReady()
    {
        return true;
    }

    public static String getScript()
    {
        return "var b = window.adBridge = {calls: []};"
                + " ['setSessionContext', 'publishReadyEvent', 'publishNativeViewState', 'publishAppState']"
                + ".forEach(function(n) { b[n] = function(d) { b.calls.push([n, d]); }; });";
    }
}
