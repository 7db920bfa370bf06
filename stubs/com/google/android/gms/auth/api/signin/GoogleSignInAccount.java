/*
 * Stand-in for Google Sign-In's account (sign-in cannot be had here): an e-mail, an id made from
 * it, and a token that names it (no token service).
 */
package com.google.android.gms.auth.api.signin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getIdToken() {
        return "local-sign-in:" + email;
    }
}
