/*
 * A sink that takes one script string for each event.
 */
package com.aldevio.avid.library.u58f.u783.u58f.u620;

public interface EventDispatcher
{
    void dispatchEvent(String s);
}
