/*
 * Wall-clock milliseconds since the epoch, widened to a double.
 */
package com.aldevio.avid.library.u58f.uedd;

public class TimeUtils
{
    public static double currentTime()
    {
        return System.currentTimeMillis();
    }
}
