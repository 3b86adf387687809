/*
 * Session kinds whose toString gives the lowercase label that AdSession passes into its
 * SessionContext.
 */
package com.aldevio.avid.library.u58f.u783.u58f;

public enum AdSessionType
{
    DISPLAY("display"),
    VIDEO("video");

    private final String value;

    private AdSessionType(String s)
    {
        value = s;
    }

    public String toString()
    {
        return value;
    }
}
