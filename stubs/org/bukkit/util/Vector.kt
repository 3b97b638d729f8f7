// Stand-in for Bukkit's Vector, here for places too.
package org.bukkit.util

/**
 * Bukkit's Vector has no world; this also serves as Location.
 */
class Vector(var x: Double, var y: Double, var z: Double, val world: String = "world") {
    fun distanceSquared(other: Vector) = listOf(x - other.x, y - other.y, z - other.z).sumOf { it * it }.also { require(world == other.world) }

    override fun toString() = "%.2f %.2f %.2f".format(x, y, z)
}
