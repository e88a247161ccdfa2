// Stand-in for the SDK framework's core data: the config the host loads for the game.
package com.bytedance.ttgame.sdk.module.core.internal

object SdkCoreData {
    val config = Config()

    fun getInstance() = this

    class Config {
        var channelOp: String? = null
        var appId: String? = null
        var upgradeBaseUrl: String? = null
    }
}
