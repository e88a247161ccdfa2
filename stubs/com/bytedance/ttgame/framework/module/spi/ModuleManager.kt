// Stand-in for the SDK framework's service registry: the host registers, modules and the game look up.
package com.bytedance.ttgame.framework.module.spi

object ModuleManager {
    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> registerService(type: Class<T>, service: T) = services.put(type, service)

    fun <T> getService(type: Class<T>): T? = type.cast(services[type])
}
