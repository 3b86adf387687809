package com.aldevio.avid.library.u58f.u783.u58f;

public enum u51a
{
    DISPLAY("display"),
    VIDEO("video");

    private final String ހ;

    private u51a(String s)
    {
        ހ = s;
    }

    /**
     * The lowercase name is the string form used when this type is passed to the session context.
     */
    public String toString()
    {
        return ހ;
    }
}
