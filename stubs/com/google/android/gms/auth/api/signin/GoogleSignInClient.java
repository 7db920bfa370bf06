/*
 * Stand-in for Google Sign-In's client (sign-in cannot be had here). The sign-in intent carries the
 * account named by the system property "translatephoto.signin.account" (an e-mail; no password, no
 * token service); with the property empty the sign-in comes back cancelled. Sign-out forgets the
 * remembered account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "peldatec.com.translatephoto.stub.SIGN_IN";
    public static final String SETTING = "translatephoto.signin.account";

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        String account = System.getProperty(SETTING, "");
        if (!account.isEmpty()) intent.putExtra(GoogleSignIn.EXTRA_ACCOUNT, account);
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.remember(context, null);
        return Tasks.forResult(null);
    }
}
