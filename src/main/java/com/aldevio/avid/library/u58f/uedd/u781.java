package com.aldevio.avid.library.u58f.uedd;

public class u781
{
    public static double ֏()
    {
        return (double) System.currentTimeMillis();
    }
}
