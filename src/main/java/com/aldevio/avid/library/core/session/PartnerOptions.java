/*
 * Holds a partner name and an enabled flag, set only in the constructor with no setters. The
 * factory hands it to each internal ad session it builds.
 */
package com.aldevio.avid.library.core.session;

public class PartnerOptions {

    private String partnerName;
    private boolean enabled;

    public PartnerOptions(String partnerName, boolean enabled) {
        this.partnerName = partnerName;
        this.enabled = enabled;

    }

    public String getPartnerName() {
        return partnerName;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
