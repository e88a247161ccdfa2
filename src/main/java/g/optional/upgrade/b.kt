package g.optional.upgrade

import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse

/** Callback of the upgrade check [c] on the main thread: a newer version, no usable answer, or a refusal. */
interface b {
    fun a(data: UpgradeCheckResponse.Data)
    fun a()
    fun a(retCode: Int, errorMsg: String, statusCode: Int)
}
