/*
 * Release handed to the callback and custom dialog; tests expect channelId to echo channel_op and
 * maxVersion to carry the server's version code.
 */
package com.bytedance.ttgame.module.upgrade.api.model

data class UpgradeCheckResult(
    val channelId: String?,
    val url: String?,
    val bakUrl: String?,
    val urlType: Int,
    val text: String?,
    val isForceUpdate: Boolean,
    val forceUpdateType: Int,
    val version: String?,
    val minVersion: Long,
    val maxVersion: Long,
    val isAntiHijacking: Boolean
)
