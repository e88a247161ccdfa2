/*
 * Outcome of one check, delivered on the main thread by UpgradeCheckRequest.
 */
package g.optional.upgrade

import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse

interface UpgradeCheckCallback {
    fun onSuccess(data: UpgradeCheckResponse.Data)
    fun onFailure()
    fun onError(retCode: Int, errorMsg: String, statusCode: Int)
}
