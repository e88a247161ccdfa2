/*
 * Releases the upgrade service when the module is torn down.
 */
package com.bytedance.ttgame.module.upgrade

import com.bytedance.ttgame.framework.module.spi.ModuleLifecycle
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService

import g.base.ari

class Lifecycle : ModuleLifecycle {

    companion object {
        @JvmField
        var moduleContext: ari? = null
    }

    /**
     * The cast throws ClassCastException if the registered IUpgradeService is not an
     * UpgradeService.
     */
    override fun onRelease(subModuleContext: ari) {
        (ModuleManager.getService(IUpgradeService::class.java) as UpgradeService).onRelease()
    }
}
