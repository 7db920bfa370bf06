/*
 * Stand-in for the scan-credit service's client library (com.attribute.udbclient), which cannot be
 * had here: the result of one credit operation.
 */
package com.attribute.udbclient.errors;

public class ClientError {

    private final boolean occurred;
    private final String message;

    public ClientError(boolean occurred, String message) {
        this.occurred = occurred;
        this.message = message;
    }

    public boolean GetIsOccured() {
        return occurred;
    }

    @Override
    public String toString() {
        return occurred ? "ClientError(" + message + ")" : "ClientError(none)";
    }
}
