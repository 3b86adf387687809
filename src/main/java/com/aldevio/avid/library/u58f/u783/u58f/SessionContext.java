package com.aldevio.avid.library.u58f.u783.u58f;

import android.content.Context;

import com.aldevio.avid.library.core.session.PartnerOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionContext
{
    private final String sessionId;
    private final String type;
    private final String mediaType;
    private final String bundleId;
    /**
     * Must be non-null before getFullContext is called.
     */
    private final PartnerOptions partnerOptions;

    public SessionContext(Context context, String s, String type, String mediaType, PartnerOptions configuration)
    {
        // Only the package name is kept, so the context is not held.
        sessionId = s;
        this.type = type;
        this.mediaType = mediaType;
        bundleId = context.getPackageName();
        partnerOptions = configuration;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    // The context the page reads through the "avid" interface.
    public JSONObject getPageContext()
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("sessionId", sessionId);
            jsonobject.put("type", type);
            jsonobject.put("mediaType", mediaType);
        } catch (JSONException jsonexception)
        {
        }
        return jsonobject;
    }

    // The context sent with the set-context command: adds the partner name and the app's package.
    public JSONObject getFullContext()
    {
        // Built fresh on each call, so fields added here never change what getPageContext returns.
        JSONObject jsonobject = getPageContext();
        try
        {
            jsonobject.put("partnerName", partnerOptions.getPartnerName());
            jsonobject.put("bundleId", bundleId);
        } catch (JSONException jsonexception)
        {
        }
        return jsonobject;
    }
}
