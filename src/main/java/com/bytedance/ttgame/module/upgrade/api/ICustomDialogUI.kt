/*
 * Lets the game show its own prompt for a found release.
 */
package com.bytedance.ttgame.module.upgrade.api

import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult

interface ICustomDialogUI {
    fun customDialog(result: UpgradeCheckResult)
}
