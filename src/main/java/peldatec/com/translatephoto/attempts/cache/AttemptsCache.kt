/*
 * Keeps the remaining-attempts count and a flag for a video watched without a reward in one
 * private SharedPreferences file, reopened by name on every call, so this class holds no state.
 */
package peldatec.com.translatephoto.attempts.cache

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

private const val ATTEMPTS_STORE = "attempts_store"

private const val HAS_NO_REWARD_FOR_VIDEO = "video_with_no_reward"

private const val ATTEMPTS_AMOUNT_KEY = "attempts_left"

class AttemptsCache @Inject constructor(@ApplicationContext private val context: Context) {

    fun storeAttemptsAmount(attemptsAmount: Int) {
        // The inner apply() is Editor.apply(): memory updates at once, so later reads see the
        // value, while the disk write runs in the background.
        context.getSharedPreferences(ATTEMPTS_STORE, Context.MODE_PRIVATE).edit()
                .apply {
                    putInt(ATTEMPTS_AMOUNT_KEY, attemptsAmount)
                    apply()
                }
    }

    /**
     * Returns 5 until a count has been stored.
     */
    fun getAttemptsAmount(): Int {
        return context.getSharedPreferences(ATTEMPTS_STORE, Context.MODE_PRIVATE)
                .getInt(ATTEMPTS_AMOUNT_KEY, 5)
    }

    fun storeHasWatchedVideoWithoutBeRewarded(hasUnrewardedWatch: Boolean) {
        context.getSharedPreferences(ATTEMPTS_STORE, Context.MODE_PRIVATE).edit()
            .apply {
                putBoolean(HAS_NO_REWARD_FOR_VIDEO, hasUnrewardedWatch)
                apply()
            }
    }

    fun getHasWatchedVideoWithoutBeRewarded(): Boolean {
        return context.getSharedPreferences(ATTEMPTS_STORE, Context.MODE_PRIVATE)
            .getBoolean(HAS_NO_REWARD_FOR_VIDEO, false)
    }
}
