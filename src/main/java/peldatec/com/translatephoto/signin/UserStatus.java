/*
 * Keeps one process-wide Google sign-in state and drives login and logout. login opens the Google
 * sign-in screen, and the host activity must route the result to the static onActivityResult. That
 * method validates the account and shows alerts on failure, then separately stores the email and
 * id in the signed_in_user preferences and posts the ID token through BillingRepository. An
 * account is kept only if it has both an id and an email, and accepted accounts go to
 * AUDBClient.UpdateAccount. A successful logout clears all of this and passes null.
 */
package peldatec.com.translatephoto.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import com.attribute.udbclient.AUDBClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import darthkilersprojects.com.log.L;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.billing.BillingRepository;
import peldatec.com.translatephoto.utils.AlertUtils;

public class UserStatus {
    private static final int REQUEST_CODE_LOGIN = 948;
    private static UserStatus instance;
    private GoogleSignInClient googleSignInClient;
    private GoogleSignInAccount googleAccount;
    /**
     * Activity used for failure alerts. Every getInstance, login and logout call replaces it, so
     * alerts appear on the most recent one, which must also be a LifecycleOwner because
     * handleSignInResult casts it.
     */
    private Activity activity;

    private UserStatus(Context context) {
        // Restores a previous session on first use; an account lacking an id or email is dropped
        // by updateGoogleAccount, leaving the user unauthorized.
        googleAccount = GoogleSignIn.getLastSignedInAccount(context);
        updateGoogleAccount();
    }

    private GoogleSignInClient getGoogleSignInClient(Context context) {
        if (googleSignInClient == null) {
            // Requesting the ID token is what lets newHandleLoginResult read getIdToken and post
            // it through BillingRepository.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestIdToken(context.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();
            // Built once and then reused, on the application context so that it holds no activity.
            googleSignInClient = GoogleSignIn.getClient(context.getApplicationContext(), gso);
        }

        return googleSignInClient;
    }

    public static UserStatus getInstance(Activity activity) {
        if (instance == null) {
            instance = new UserStatus(activity);
        }

        instance.activity = activity;

        return instance;
    }


    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            googleAccount = completedTask.getResult(ApiException.class);

            // Signed in successfully
            if (!updateGoogleAccount()) {
                // A result without id or email becomes an internal error, so it falls to the
                // default case and shows the generic alert.
                throw new ApiException(Status.RESULT_INTERNAL_ERROR);
            }
        }
        catch (ApiException e) {
            switch (e.getStatusCode()) {
                // The user cancelled or a sign-in is already running: no alert
                case GoogleSignInStatusCodes.SIGN_IN_CANCELLED:
                case GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS:
                    break;
                case CommonStatusCodes.NETWORK_ERROR:
                    AlertUtils.showAlertWithIcon(activity, (LifecycleOwner) activity, AlertUtils.ICON_ALERT_NO_INTERNET_TYPE);
                    break;
                default:
                    AlertUtils.showAlertWithIcon(activity, (LifecycleOwner) activity, AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE);
                    break;
            }
        }
    }

    private void newHandleLoginResult(Task<GoogleSignInAccount> completedTask, BillingRepository billingRepository, Context context){
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Stored in private preferences named signed_in_user, the same file logout clears.
            SharedPreferences prefs = context.getSharedPreferences("signed_in_user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("email", account.getEmail());
            editor.putString("user_id", account.getId());
            editor.apply();

            // Signed in successfully, send the ID token to the backend.
            String fireBaseJwtToken = account.getIdToken();
            billingRepository.postLoginDataFromJava(fireBaseJwtToken);
        } catch (ApiException e){
            // On failure nothing is stored or posted; the user-facing alert comes from
            // handleSignInResult, which reads the same result.
            L.show("sign in error");
        }
    }

    private boolean onActivityResult(int requestCode, Intent data, BillingRepository billingRepository, Context context) {
        if (requestCode == REQUEST_CODE_LOGIN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);

            // The intent is parsed a second time so this handler gets its own completed task; both
            // handlers run for every result with this request code.
            newHandleLoginResult(GoogleSignIn.getSignedInAccountFromIntent(data), billingRepository, context);
            // True means the result was consumed, whether sign-in succeeded or not.
            return true;
        }

        return false;
    }

    public static boolean onActivityResult(Activity activity, int requestCode, Intent intent, BillingRepository billingRepository, Context context) {
        return getInstance(activity).onActivityResult(requestCode, intent, billingRepository, context);
    }

    private boolean updateGoogleAccount() {
        boolean updateSuccess = false;

        // An account counts only with both id and email; otherwise the field is reset to null so
        // isUserAuthorized and getUserEmail report no user.
        if (googleAccount != null && googleAccount.getId() != null && googleAccount.getEmail() != null) {
            updateSuccess = true;

            AUDBClient.UpdateAccount(googleAccount);
        } else {
            googleAccount = null;
        }

        return updateSuccess;
    }

    public String getUserEmail() {
        return googleAccount != null ? googleAccount.getEmail() : null;
    }

    public boolean isUserAuthorized() {
        return googleAccount != null && googleAccount.getEmail() != null && googleAccount.getId() != null;
    }

    public void login(Activity activity) {
        this.activity = activity;

        Intent signInIntent = getGoogleSignInClient(activity).getSignInIntent();
        // The outcome arrives in the activity's onActivityResult, which must forward it to the
        // static onActivityResult above.
        activity.startActivityForResult(signInIntent, REQUEST_CODE_LOGIN);
    }

    public void logout(Activity activity, Runnable callback) {
        this.activity = activity;

        // With no account nothing is signed out and the callback is never run.
        if (googleAccount != null) {
            getGoogleSignInClient(activity)
                    .signOut()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            googleAccount = null;
                            // Undo what the login stored: the signed-in user and the credit account.
                            activity.getSharedPreferences("signed_in_user", Context.MODE_PRIVATE).edit().clear().apply();
                            AUDBClient.UpdateAccount(null);
                        }

                        // The callback runs once sign-out completes, whether or not it succeeded;
                        // on failure the account and stored data are kept.
                        if (callback != null) {
                            callback.run();
                        }
                    });
        }
    }
}
