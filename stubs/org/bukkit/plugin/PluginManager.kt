// Stand-in for Bukkit's plugin manager.
package org.bukkit.plugin

import org.bukkit.event.*

interface Plugin

class PluginManager : HashMap<String, Plugin>() {
    private val listeners = mutableListOf<Listener>()

    fun getPlugin(name: String) = get(name)

    fun registerEvents(listener: Listener, plugin: Plugin) = listeners.add(listener)

    fun <T> callEvent(event: T): T {
        for (listener in listeners) for (method in listener.javaClass.methods)
            // Priority is ignored; Bukkit runs handlers from LOWEST to MONITOR.
            if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes[0].isInstance(event)) method.invoke(listener, event)
        return event
    }
}
