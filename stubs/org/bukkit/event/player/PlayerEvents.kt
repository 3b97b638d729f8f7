// Stand-in for Bukkit's player events.
package org.bukkit.event.player

import org.bukkit.entity.*
import org.bukkit.util.*

class PlayerJoinEvent(val player: Player)

class PlayerVelocityEvent(val player: Player, var velocity: Vector)

class PlayerTeleportEvent(val player: Player, val from: Vector, val to: Vector, val cause: TeleportCause) {
    var isCancelled = false

    // Bukkit has many more causes than two.
    enum class TeleportCause { PLUGIN, UNKNOWN }
}
