/*
 * Logs upgrade steps under PromptEvents.TAG; tests compare these exact messages in order, so the
 * wording matters.
 */
package g.optional.upgrade

import android.util.Log

object UpgradeEvents {
    fun start() {
        Log.i(PromptEvents.TAG, "start")
    }

    fun cancel() {
        Log.i(PromptEvents.TAG, "cancel")
    }

    fun storeResult(success: Boolean, error: String? = null) {
        Log.i(PromptEvents.TAG, "store success=$success error=$error")
    }
}
