// Stand-in for Bukkit's event annotation and listener.
package org.bukkit.event

interface Listener

/**
 * Bukkit also has LOWEST, LOW, NORMAL and HIGH.
 */
enum class EventPriority { HIGHEST, MONITOR }

annotation class EventHandler(val priority: EventPriority)
