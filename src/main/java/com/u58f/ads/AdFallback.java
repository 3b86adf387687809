/*
 * Declares no fields or methods; only the type itself exists.
 */
package com.u58f.ads;

public class AdFallback {
}
