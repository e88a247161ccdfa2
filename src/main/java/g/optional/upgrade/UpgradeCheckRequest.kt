/*
 * Sends one upgrade check over HTTP and reports the parsed answer to the callback. send builds the
 * URL on the calling thread, reads the response on a new thread, then posts the outcome to the
 * main looper, so callbacks always run on the main thread.
 */
package g.optional.upgrade

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class UpgradeCheckRequest {
    private var callback: UpgradeCheckCallback? = null

    fun setCallback(callback: UpgradeCheckCallback) {
        this.callback = callback
    }

    fun send(activity: Activity, channelOp: String?, appId: String?, deviceInfo: Map<String, String>) {
        // channel_op and app_id follow the device fields; a null becomes an empty string, so a
        // missing app id still sends app_id=. Only values are URL-encoded, not keys.
        val query = (deviceInfo + mapOf("channel_op" to channelOp.orEmpty(), "app_id" to appId.orEmpty()))
            .entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val url = URL("${SdkCoreData.getInstance().config.upgradeBaseUrl}/upgrade/check?$query")
        Thread {
            val connection = url.openConnection() as HttpURLConnection
            // Any failure, whether connecting, an error status or unreadable JSON, yields null and
            // ends in onFailure.
            val response = runCatching {
                Gson().fromJson(connection.inputStream.reader().use { it.readText() }, UpgradeCheckResponse::class.java)
            }.getOrNull()
            Handler(Looper.getMainLooper()).post {
                val data = response?.data
                // A nonzero code wins even when data is present: code 40001 with a message gives
                // onError(40001, message, 200).
                when {
                    response != null && response.code != 0 ->
                        callback?.onError(response.code, response.message.orEmpty(), connection.responseCode)
                    data != null -> callback?.onSuccess(data)
                    else -> callback?.onFailure()
                }
            }
        }.start()
    }
}
