/*
 * Gson target for the check endpoint's JSON body. UpgradeCheckRequest reports any nonzero code as
 * an error and passes data on only when code is 0.
 */
package com.bytedance.ttgame.module.upgrade.model

class UpgradeCheckResponse(val code: Int, val message: String?, val data: Data?) {

    class Data(
        var channelId: String?,
        val url: String?,
        val bakUrl: String?,
        val urlType: Int,
        val text: String?,
        val forceUpdate: Int,
        val forceUpdateType: Int,
        val version: String?,
        val minVersion: Long,
        val maxVersion: Long,
        val antiHijacking: Int
    )
}
