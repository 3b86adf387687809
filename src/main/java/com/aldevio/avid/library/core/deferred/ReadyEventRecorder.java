/*
 * Contract for recording the ready event of a deferred session.
 */
package com.aldevio.avid.library.core.deferred;

public interface ReadyEventRecorder
{
    void recordReadyEvent();
}
