/*
 * Runs an upgrade check against the server and turns the answer into an upgrade prompt and a
 * launch. tryForceUpgrade takes the channel from the SDK config, collects device info and sends
 * the request. On success, the response is stored in checkResponse and reported to the callback as
 * an UpgradeCheckResult. It is then shown through the custom dialog UI if one is set, or otherwise
 * through a default dialog. startForceUpgrade and cancelUpgrade read checkResponse, so they depend
 * on an earlier successful check. Subclasses supply the actual launch in startUpgrade and may
 * react to failed checks through notForceUpgrade.
 */
package com.bytedance.ttgame.module.upgrade

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult
import com.bytedance.ttgame.module.upgrade.impl.R
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData

import g.optional.upgrade.*

abstract class BaseUpgradeService : IUpgradeService {
    // Captured from the SDK config when the check starts and copied into the response's channelId
    // just before each upgrade launch.
    private var channel: String? = null
    // Only a successful check sets this; it is read with !!, so startForceUpgrade, cancelUpgrade
    // and the default confirm button throw if used before that.
    protected var checkResponse: UpgradeCheckResponse.Data? = null
    // Every use goes through ?., so once onRelease clears it, notifications are silently skipped.
    protected var mCallBack: IUpgradeCallBack? = null
    protected var mICustomDialogUI: ICustomDialogUI? = null

    override fun setUpgradeCallBack(callBack: IUpgradeCallBack?) {
        mCallBack = callBack
    }

    override fun setCustomDialog(customDialog: ICustomDialogUI?) {
        mICustomDialogUI = customDialog
    }

    // Returns at once; the check result arrives later through the callback and the dialog.
    override fun tryForceUpgrade(ctx: Activity) {
        startGsdkUpgrade(ctx)
    }

    // Needs both a stored check response and a custom dialog UI, since both are dereferenced with
    // !!.
    override fun startForceUpgrade(ctx: Activity) {
        UpgradeEvents.start()
        checkResponse!!.channelId = channel
        startUpgrade(ctx, checkResponse!!, mICustomDialogUI!!)
        if (checkResponse!!.forceUpdate != 1) { // 只有非强更的情况下才走埋点
            PromptEvents.choice(false)
        }
    }

    // Only records events; dismissing the dialog or finishing the activity is left to the caller,
    // as the default dialog's cancel button does.
    override fun cancelUpgrade() {
        UpgradeEvents.cancel()
        if (checkResponse!!.forceUpdate != 1) { // 只有非强更的情况下才走埋点
            PromptEvents.choice(true)
        }
    }

    // customDialogUI defaults to null so that the default dialog's confirm button can call this
    // without a custom UI.
    abstract fun startUpgrade(
        ctx: Activity,
        data: UpgradeCheckResponse.Data,
        customDialogUI: ICustomDialogUI? = null
    )

    private fun startGsdkUpgrade(activity: Activity) {
        val sdkConfig = SdkCoreData.getInstance().config
        // Set before sending so that any later launch stamps the same channel that the request
        // used.
        channel = sdkConfig.channelOp
        val deviceInfo = DeviceInfo.collect(activity)
        UpgradeCheckRequest().apply {
            setCallback(object : UpgradeCheckCallback {
                override fun onSuccess(data: UpgradeCheckResponse.Data) {
                    checkResponse = data
                    // Integer flags become booleans by comparing with 1, so forceUpdate 2 or 0
                    // both map to isForceUpdate false.
                    val result = UpgradeCheckResult(
                        data.channelId,
                        data.url,
                        data.bakUrl,
                        data.urlType,
                        data.text,
                        data.forceUpdate == 1,
                        data.forceUpdateType,
                        data.version,
                        data.minVersion,
                        data.maxVersion,
                        data.antiHijacking == 1
                    )
                    // The callback hears of the result before any dialog is shown.
                    mCallBack?.onUpgradeSuccess(result)
                    if (mICustomDialogUI != null) {
                        mICustomDialogUI?.customDialog(result)
                    } else {
                        showDefaultDialog(activity, data, result)
                    }

                }

                // Both failure paths call notForceUpgrade with the application context; a failure
                // reports -72002, while an error reports -72003 with its message and drops retCode
                // and statusCode.
                override fun onFailure() {
                    notForceUpgrade(activity.application)
                    mCallBack?.onUpgradeFailed(-72002)
                }

                override fun onError(retCode: Int, errorMsg: String, statusCode: Int) {
                    notForceUpgrade(activity.application)
                    mCallBack?.onUpgradeFailed(-72003, errorMsg)
                }
            })
        }.send(activity, sdkConfig.channelOp, sdkConfig.appId, deviceInfo)

    }

    private fun showDefaultDialog(
        activity: Activity,
        data: UpgradeCheckResponse.Data,
        result: UpgradeCheckResult
    ) {
        // The response arrives asynchronously, so the activity may already be closing; in that
        // case no dialog is shown.
        if (activity.isFinishing) {
            return
        }
        UpgradeDialog.create(activity)
            .apply {
                setContentView(R.layout.dialog_upgrade_check)
                // A forced update can't be dismissed with back or an outside touch.
                setCancelable(!result.isForceUpdate)
                setText(R.id.tv_tip, data.text)
                // The cancel label is replaced only when forceUpdate is exactly 0; any other value
                // keeps the layout's own text.
                if (data.forceUpdate == 0) {
                    setText(R.id.btn_cancel, activity.getString(R.string.gsdk_upgrade_cancel))
                }
                setOnClickListener(R.id.btn_cancel) { view, dialog ->
                    cancelUpgrade()
                    dialog.dismiss()
                    // When the update is forced, declining closes the activity.
                    if (data.forceUpdate == 1) {
                        activity.finish()
                    }
                }
                // Confirm starts the launch but leaves the dialog open.
                setOnClickListener(R.id.btn_confirm) { view, dialog ->
                    data.channelId = channel
                    startUpgrade(activity, data)
                    // Reads the stored response rather than data; this is the same object unless a
                    // later check has replaced it.
                    if (checkResponse!!.forceUpdate != 1) { // 只有非强更的情况下才走埋点(默认弹框)
                        PromptEvents.choice(false)
                    }
                }
                // Back-dismissal is only possible when the update is not forced, and it counts as
                // a cancel.
                setOnCancelListener(object : UpgradeDialog.OnCancelListener {

                    override fun onCancel(dialog: DialogInterface?) {
                        super.onCancel(dialog)
                        cancelUpgrade()
                    }

                })
            }
            .show()
    }

    // Empty by default; UpgradeService does not override it.
    open fun notForceUpgrade(context: Context) {}

    // Only the callback is dropped; the stored response, channel and custom dialog stay set.
    fun onRelease() {
        mCallBack = null
    }
}
