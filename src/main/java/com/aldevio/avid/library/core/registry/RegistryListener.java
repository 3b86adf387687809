/*
 * Callbacks the registry makes when sessions appear or vanish, and when activity starts or stops.
 */
package com.aldevio.avid.library.core.registry;

public interface RegistryListener
{
    void onSessionsPresenceChanged(AdSessionRegistry registry);
    void onActiveStateChanged(AdSessionRegistry registry);
}
