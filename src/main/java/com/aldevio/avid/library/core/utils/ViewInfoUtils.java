/*
 * Packs a rectangle's position and size into a new JSON object with integer fields x, y, width and
 * height; each call returns a separate object.
 */
package com.aldevio.avid.library.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewInfoUtils
{
    public static JSONObject createViewInfo(int x, int y, int width, int height)
    {
        JSONObject viewInfo = new JSONObject();
        try
        {
            viewInfo.put("x", x);
            viewInfo.put("y", y);
            viewInfo.put("width", width);
            viewInfo.put("height", height);
        }
        catch (JSONException e)
        {
            // put with a name and an int never throws.
        }
        return viewInfo;
    }
}
