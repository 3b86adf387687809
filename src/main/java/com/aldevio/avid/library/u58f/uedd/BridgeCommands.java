/*
 * Each method appends a call on adBridge to the prefix, pasting arguments in as text, so JSON
 * arguments must already be serialized.
 */
package com.aldevio.avid.library.u58f.uedd;

// Builds the "javascript:" commands that call the page's bridge.
public class BridgeCommands
{
    private static final String PREFIX = "javascript: adBridge.";

    public static String publishReadyEvent()
    {
        return PREFIX + "publishReadyEvent()";
    }

    public static String publishNativeViewState(String s)
    {
        return PREFIX + "publishNativeViewState(" + s + ")";
    }

    public static String publishAppState(String s)
    {
        // Only this argument is wrapped in single quotes, so the page receives a string literal,
        // for example publishAppState('x').
        return PREFIX + "publishAppState('" + s + "')";
    }

    public static String callFunction(String s)
    {
        return PREFIX + s + "()";
    }

    /**
     * callFunction("late", "{\"k\":1}") gives javascript: adBridge.late({"k":1}).
     */
    public static String callFunction(String s, String data)
    {
        return PREFIX + s + "(" + data + ")";
    }

    public static String setSessionContext(String s)
    {
        return PREFIX + "setSessionContext(" + s + ")";
    }
}
