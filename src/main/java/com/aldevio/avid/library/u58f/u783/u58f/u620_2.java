package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

import com.aldevio.avid.library.core.session.PartnerOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class u620_2
{
    private final String ֏;
    private final String ؠ;
    private final String ހ;
    private final String ށ;
    private final PartnerOptions ނ;

    public u620_2(Context context, String s, String type, String mediaType, PartnerOptions configuration)
    {
        // Only the package name is kept, so the context is not held.
        ֏ = s;
        ؠ = type;
        ހ = mediaType;
        ށ = context.getPackageName();
        ނ = configuration;
    }

    public String ֏()
    {
        return ֏;
    }

    // The context the page reads through the "avid" interface.
    public JSONObject ހ()
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("sessionId", ֏);
            jsonobject.put("type", ؠ);
            jsonobject.put("mediaType", ހ);
        } catch (JSONException jsonexception)
        {
        }
        return jsonobject;
    }

    // The context sent with the set-context command: adds the partner name and the app's package.
    public JSONObject ؠ()
    {
        JSONObject jsonobject = ހ();
        try
        {
            jsonobject.put("partnerName", ނ.getPartnerName());
            jsonobject.put("bundleId", ށ);
        } catch (JSONException jsonexception)
        {
        }
        return jsonobject;
    }
}
