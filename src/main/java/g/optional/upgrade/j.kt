package g.optional.upgrade

import android.util.Log

/** Upgrade flow events (custom dialog start, cancel, store jump result), logged under [i.TAG]. */
object j {
    fun b() {
        Log.i(i.TAG, "start")
    }

    fun c() {
        Log.i(i.TAG, "cancel")
    }

    fun c(success: Boolean, error: String? = null) {
        Log.i(i.TAG, "store success=$success error=$error")
    }
}
