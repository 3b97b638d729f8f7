// Stand-in for Bukkit's Player.
package org.bukkit.entity

import org.bukkit.util.*

class Player(val name: String) {
    var maximumNoDamageTicks = 20
    var velocity = Vector(0.0, 0.0, 0.0)
    // Location here is a bare Vector.
    var location = Vector(0.0, 64.0, 0.0)

    override fun toString() = "$name: $maximumNoDamageTicks no-damage ticks, velocity $velocity, at $location"
}
