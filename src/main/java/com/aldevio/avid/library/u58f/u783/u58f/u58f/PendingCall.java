/*
 * Holds one queued bridge call, a method name and an optional JSON payload, which WebViewSession
 * replays once its page is set up.
 */
package com.aldevio.avid.library.u58f.u783.u58f.u58f;

import org.json.JSONObject;

public class PendingCall
{

    public PendingCall()
    {
    }

    public PendingCall(int i, String s, JSONObject jsonobject)
    {
        code = i;
        ؠ = s;
        ހ = jsonobject;
    }

    private int code;
    private String ؠ;
    private JSONObject ހ;

    public String getMethod()
    {
        return ؠ;
    }

    public JSONObject getData()
    {
        return ހ;
    }
}
