/*
 * Robolectric base for the upgrade tests: each test gets a fresh UpgradeService registered in
 * ModuleManager, a local upgrade server and a callback that appends every answer to answers. check
 * drives tryForceUpgrade and pumps the main looper until an answer arrives, because results are
 * posted there from a background thread.
 */
package com.bytedance.ttgame.module.upgrade

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.upgrade.api.*
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult
import com.bytedance.ttgame.module.upgrade.impl.R
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import g.base.ari
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import upgradeserver.UpgradeServer

/** Does the SDK host's part; the tests run through it. */
@RunWith(RobolectricTestRunner::class)
open class UpgradeExample {
    val config = SdkCoreData.getInstance().config
    val servers = mutableListOf<UpgradeServer>()
    val answers = mutableListOf<Any>()
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun serve(minVersionCode: Long = 0) {
        // Each call starts another server and points the config at it, so a later serve replaces
        // the one host started; all are stopped after the test.
        servers += UpgradeServer(2, "2.0.0", minVersionCode, "Version 2.0.0 is out", "https://example.com/a.apk")
        config.upgradeBaseUrl = servers.last().baseUrl
    }

    @Before
    fun host() {
        serve()
        config.channelOp = "google"
        config.appId = "1001"
        ModuleManager.registerService(IUpgradeService::class.java, UpgradeService())
        service().setUpgradeCallBack(object : IUpgradeCallBack {
            override fun onUpgradeSuccess(result: UpgradeCheckResult) {
                answers += result
            }

            override fun onUpgradeFailed(code: Int, message: String?) {
                answers += "$code $message"
            }
        })
    }

    @After
    fun stop() = servers.forEach { it.stop() }

    fun service() = ModuleManager.getService(IUpgradeService::class.java)!!

    /**
     * answered sees the running total of answers, so later calls in one test wait for a larger
     * count.
     */
    fun check(answered: () -> Boolean = { answers.isNotEmpty() }) {
        service().tryForceUpgrade(activity)
        // Polls up to 500 times, 10 ms apart, about five seconds; without idling the main looper
        // the posted callbacks would never run. It returns quietly if nothing answers.
        repeat(500) {
            if (!answered()) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    fun text(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.text.toString()

    /**
     * UpgradeServiceTest inherits this test, so it runs there too.
     */
    @Test
    fun run() {
        check()
        println("callback: $answers")
        println("dialog: " + listOf(R.id.tv_tip, R.id.btn_cancel, R.id.btn_confirm).map(::text))
        Lifecycle().onRelease(ari())
    }
}
