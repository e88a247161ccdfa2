/*
 * Upgrade module entry; the tests look it up in ModuleManager and set the callback before calling
 * tryForceUpgrade.
 */
package com.bytedance.ttgame.module.upgrade.api

import android.app.Activity

interface IUpgradeService {
    fun setUpgradeCallBack(callBack: IUpgradeCallBack?)

    fun setCustomDialog(customDialog: ICustomDialogUI?)

    fun tryForceUpgrade(ctx: Activity)

    fun startForceUpgrade(ctx: Activity)

    fun cancelUpgrade()
}
