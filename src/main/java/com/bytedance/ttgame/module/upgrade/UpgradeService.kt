/*
 * Launches the upgrade by opening this app's details page in the Google Play app.
 */
package com.bytedance.ttgame.module.upgrade

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse

import g.optional.upgrade.PromptEvents
import g.optional.upgrade.UpgradeEvents

/**
 * Description:跳转googleplay商店更新包
 */
class UpgradeService : BaseUpgradeService() {

    companion object {
        private const val GOOGLE_PLAY_PACKAGE = "com.android.vending"
        private const val GOOGLE_APP_DETAIL_PREFIX = "https://play.google.com/store/apps/details?id="
    }

    override fun startUpgrade(
        ctx: Activity,
        data: UpgradeCheckResponse.Data,
        customDialogUI: ICustomDialogUI?
    ) {
        // Any exception from building or starting the intent, such as ActivityNotFoundException
        // when the Play app is absent, is recorded as a failed store result.
        try {
            PromptEvents.jump()
            //前置埋点
            UpgradeEvents.storeResult(true)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // For the package com.example.game, this gives ...details?id=com.example.game.
                this.data = Uri.parse("$GOOGLE_APP_DETAIL_PREFIX${ctx.packageName}")
                setPackage(GOOGLE_PLAY_PACKAGE)
            }
            ctx.startActivity(intent)
        } catch (e: Exception) {
            //埋点
            UpgradeEvents.storeResult(false, e.toString())
        }
    }
}
