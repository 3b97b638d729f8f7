// Stand-in for NoCheatPlus's exemption manager.
package fr.neatmonster.nocheatplus.hooks

import fr.neatmonster.nocheatplus.checks.CheckType
import org.bukkit.entity.*

object NCPExemptionManager {
    // Only prints; NoCheatPlus really exempts the player.
    @JvmStatic fun exemptPermanently(player: Player, checkType: CheckType) = println("${player.name} exempted from $checkType")
    @JvmStatic fun unexempt(player: Player, checkType: CheckType) = println("${player.name} returned to $checkType")
}
