package g.optional.upgrade

import android.util.Log

/** Upgrade prompt events (the choice on a non-forced prompt, the store jump), logged under [TAG]. */
object i {
    const val TAG = "gsdk_upgrade"

    fun a(isCancel: Boolean) {
        Log.i(TAG, "choice cancel=$isCancel")
    }

    fun a() {
        Log.i(TAG, "jump")
    }
}
