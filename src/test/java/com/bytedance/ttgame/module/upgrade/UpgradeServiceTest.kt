/*
 * Checks the upgrade flow end to end against a local server: the result passed to the callback,
 * the default dialog's text and cancelability, what cancel and confirm do, failures, the custom
 * dialog and release. Events come from the log under PromptEvents.TAG, so the assertions pin their
 * exact order.
 */
package com.bytedance.ttgame.module.upgrade

import android.content.Intent
import android.os.Looper
import android.view.View
import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult
import com.bytedance.ttgame.module.upgrade.impl.R
import g.base.ari
import g.optional.upgrade.PromptEvents
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

class UpgradeServiceTest : UpgradeExample() {
    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()

    private fun events() = ShadowLog.getLogsForTag(PromptEvents.TAG).map { it.msg }

    @Test
    fun checkReportsTheReleaseInACancelableDialog() {
        check()
        val result = answers.single() as UpgradeCheckResult
        val dialog = ShadowDialog.getLatestDialog()
        // With minVersionCode 0 the server sends forceUpdate 0, and isForceUpdate is expected
        // false; maxVersion 2 is the server's version code.
        assertEquals(listOf("google", "2.0.0", 2L, false),
            listOf(result.channelId, result.version, result.maxVersion, result.isForceUpdate))
        assertEquals(listOf("Version 2.0.0 is out", activity.getString(R.string.gsdk_upgrade_cancel)),
            listOf(text(R.id.tv_tip), text(R.id.btn_cancel)))
        assertTrue(shadowOf(dialog).isCancelable)
        click(R.id.btn_cancel)
        assertFalse(dialog.isShowing || activity.isFinishing)
        assertEquals(listOf("cancel", "choice cancel=true"), events())
    }

    @Test
    fun forcedDialogIsNotCancelableAndCancelClosesTheActivity() {
        // minVersionCode 2 is above the app's version code, so the server marks the release
        // forced; cancel then finishes the activity and logs no choice.
        serve(minVersionCode = 2)
        check()
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
        click(R.id.btn_cancel)
        assertTrue(activity.isFinishing)
        assertEquals(listOf("cancel"), events())
    }

    @Test
    fun confirmOpensTheStorePageOrReportsNoPlayAppAndBackCancels() {
        check()
        click(R.id.btn_confirm)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=" + activity.packageName,
            "com.android.vending"), listOf(intent.action, intent.dataString, intent.`package`))
        // From here on, startActivity throws ActivityNotFoundException when nothing resolves the
        // intent, so the second confirm fails.
        shadowOf(activity.application).checkActivities(true)
        click(R.id.btn_confirm)
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        // The first confirm logs jump, a successful store open and the choice; index 5 is the
        // failed open, and the last two come from cancel.
        assertEquals(listOf("jump", "store success=true error=null", "choice cancel=false"), events().take(3))
        assertTrue(events()[5].startsWith("store success=false error=android.content.ActivityNotFoundException"))
        assertEquals(listOf("cancel", "choice cancel=true"), events().takeLast(2))
    }

    @Test
    fun finishingActivityAndFailuresShowNoDialog() {
        // The result still reaches the callback, but a finishing activity gets no dialog.
        activity.finish()
        check()
        // An empty app_id is rejected by the server and the callback gets -72003; a stopped server
        // then yields -72002 with no message.
        config.appId = null
        check { answers.size == 2 }
        servers.single().stop()
        check { answers.size == 3 }
        assertTrue(answers[0] is UpgradeCheckResult)
        assertEquals(listOf("-72003 app_id is missing", "-72002 null"), answers.drop(1))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun customDialogReplacesTheDefaultOne() {
        service().setCustomDialog(object : ICustomDialogUI {
            override fun customDialog(result: UpgradeCheckResult) {
                answers += result
            }
        })
        check()
        // Callback and custom dialog get the same result object, no default dialog appears, and
        // tryForceUpgrade logs no event.
        assertSame(answers[0], answers[1])
        assertNull(ShadowDialog.getLatestDialog())
        service().startForceUpgrade(activity)
        service().cancelUpgrade()
        assertEquals(listOf("start", "jump", "store success=true error=null", "choice cancel=false", "cancel",
            "choice cancel=true"), events())
    }

    @Test
    fun releasedServiceReachesNoCallback() {
        Lifecycle().onRelease(ari())
        // Waits for the dialog rather than an answer, since none should arrive after release.
        check { ShadowDialog.getLatestDialog() != null }
        assertTrue(answers.isEmpty())
    }
}
