/*
 * Receives a check's outcome: the release found, or an error code and message.
 */
package com.bytedance.ttgame.module.upgrade.api

import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult

interface IUpgradeCallBack {
    fun onUpgradeSuccess(result: UpgradeCheckResult)

    fun onUpgradeFailed(code: Int, message: String? = null)
}
