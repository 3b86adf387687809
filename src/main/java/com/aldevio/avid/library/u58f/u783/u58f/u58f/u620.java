package com.aldevio.avid.library.u58f.u783.u58f.u58f;

import org.json.JSONObject;

public class u620
{

    public u620()
    {
    }

    public u620(int i, String s, JSONObject jsonobject)
    {
        ֏ = i;
        ؠ = s;
        ހ = jsonobject;
    }

    private int ֏;
    private String ؠ;
    private JSONObject ހ;

    public String ֏()
    {
        return ؠ;
    }

    public JSONObject ؠ()
    {
        return ހ;
    }
}
