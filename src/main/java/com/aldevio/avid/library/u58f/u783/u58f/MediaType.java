package com.aldevio.avid.library.u58f.u783.u58f;

public enum MediaType
{
    DISPLAY("display"),
    VIDEO("video"),
    /**
     * Reported only by the web view ad session, which pairs it with the video type.
     */
    MANAGED_VIDEO("managed_video");

    private final String value;

    private MediaType(String s)
    {
        value = s;
    }

    /**
     * The lowercase name is the string form used when this media type is passed to the session
     * context.
     */
    public String toString()
    {
        return value;
    }
}
