// Stand-in for the SDK framework's module lifecycle hook.
package com.bytedance.ttgame.framework.module.spi

import g.base.ari

interface ModuleLifecycle {
    fun onRelease(subModuleContext: ari)
}
