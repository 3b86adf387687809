package com.aldevio.avid.library.u58f.u783.u58f.u620;

public interface u58f_2
{
    void dispatchEvent(String s);
}
