/*
 * Reads the signed-in user's id and email from a private preferences file, and can wipe that file.
 */
package peldatec.com.translatephoto.signin

import android.content.Context

import javax.inject.Inject

/**
 * The signed-in user as UserStatus stores it (preferences "signed_in_user").
 */
class SignInCache @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("signed_in_user", Context.MODE_PRIVATE)

    fun getUserId(): String? = preferences.getString("user_id", null)

    fun getEmail(): String? = preferences.getString("email", null)

    /**
     * An email stored without a user id still counts as signed out.
     */
    fun isSignedIn(): Boolean = getUserId() != null

    fun clear() = preferences.edit().clear().apply()
}
