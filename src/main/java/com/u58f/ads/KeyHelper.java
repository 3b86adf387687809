package com.u58f.ads;

public class KeyHelper {
    /**
     * The package's strings are kept hidden and no decoder is written for them: each is returned
     * as it is and serves as the name.
     */
    public static String decrypt(String s) {
        // Returns its argument unchanged.
        return s;
    }
}
