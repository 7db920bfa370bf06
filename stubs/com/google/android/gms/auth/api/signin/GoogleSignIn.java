/*
 * Stand-in for Google Sign-In (sign-in cannot be had here): reads the account that the sign-in
 * intent came back with, and remembers it in the app's preferences until sign-out.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import translatephoto.stubs.CurrentApplication;

public class GoogleSignIn {

    static final String EXTRA_ACCOUNT = "account";
    private static final String PREFERENCES = "google_sign_in_stand_in";

    /**
     * The options are ignored here, unlike Google Sign-In, where they decide what the client
     * requests, such as an id token or e-mail.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(EXTRA_ACCOUNT, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (email == null || email.isEmpty())
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        remember(CurrentApplication.get(), email);
        return Tasks.forResult(new GoogleSignInAccount(email));
    }

    static void remember(Context context, String email) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(EXTRA_ACCOUNT, email).apply();
    }
}
