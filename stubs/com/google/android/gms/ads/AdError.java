/*
 * Stand-in for the AdMob SDK (an ad service cannot be had here): a service with no ads.
 * Initialisation completes; every load ends in the failure callback with the "no fill" code.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
