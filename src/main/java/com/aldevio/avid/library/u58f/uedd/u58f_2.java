package com.aldevio.avid.library.u58f.uedd;

// Builds the "javascript:" commands that call the page's bridge.
public class u58f_2
{
    private static final String ؠ = "javascript: adBridge.";

    public static String ֏()
    {
        return ؠ + "publishReadyEvent()";
    }

    public static String ֏(String s)
    {
        return ؠ + "publishNativeViewState(" + s + ")";
    }

    public static String ؠ(String s)
    {
        return ؠ + "publishAppState('" + s + "')";
    }

    public static String ހ(String s)
    {
        return ؠ + s + "()";
    }

    public static String ֏(String s, String data)
    {
        return ؠ + s + "(" + data + ")";
    }

    public static String ށ(String s)
    {
        return ؠ + "setSessionContext(" + s + ")";
    }
}
