/*
 * Logs the player's prompt choices under a tag the tests read back.
 */
package g.optional.upgrade

import android.util.Log

object PromptEvents {
    const val TAG = "gsdk_upgrade"

    fun choice(isCancel: Boolean) {
        Log.i(TAG, "choice cancel=$isCancel")
    }

    fun jump() {
        Log.i(TAG, "jump")
    }
}
