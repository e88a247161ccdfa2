// Stand-in for the upgrade server: holds one published release and answers each check from its query.
package upgradeserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class UpgradeServer(versionCode: Long, versionName: String, minVersionCode: Long, text: String, url: String) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/upgrade/check") { exchange ->
            val query = exchange.requestURI.rawQuery.split('&')
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val appVersion = query["version_code"]?.toLongOrNull() ?: 0
            val answer = when {
                query["app_id"].isNullOrEmpty() -> mapOf("code" to 40001, "message" to "app_id is missing")
                appVersion >= versionCode -> mapOf("code" to 40002, "message" to "already the latest version")
                else -> mapOf(
                    "code" to 0, "data" to mapOf(
                        "channelId" to query["channel_op"], "url" to url, "text" to text, "version" to versionName,
                        "forceUpdate" to if (appVersion < minVersionCode) 1 else 0,
                        "minVersion" to minVersionCode, "maxVersion" to versionCode
                    )
                )
            }
            val body = Gson().toJson(answer).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
