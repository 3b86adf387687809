/*
 * Stand-in for the ad SDK's banner size, which no registry here serves.
 */
package com.adsdk.ads;

public enum AdSize {
    SMALL
}
