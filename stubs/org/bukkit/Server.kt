// Stand-in for a Bukkit server and its console.
package org.bukkit

import org.bukkit.command.*
import org.bukkit.entity.*
import org.bukkit.event.player.*
import org.bukkit.plugin.*
import org.bukkit.plugin.java.*
import org.bukkit.util.*

object Bukkit {
    @JvmStatic val pluginManager = PluginManager()
    // Mutable here; Bukkit's online-player collection is an unmodifiable view.
    @JvmStatic val onlinePlayers = mutableListOf<Player>()
}

enum class ChatColor(val code: Char) {
    GRAY('7'), GREEN('a'), RED('c');

    override fun toString() = "§$code"
}

fun main(args: Array<String>) {
    val manager = Bukkit.pluginManager
    val players = Bukkit.onlinePlayers
    args.forEach { manager[it] = object : Plugin {} }
    // Built by plain reflection here; Bukkit loads the main class through its plugin class loader.
    val plugin = Class.forName(description.getProperty("main")).getConstructor().newInstance() as JavaPlugin
    plugin.onEnable()
    while (true) {
        print("> ")
        val words = (readlnOrNull() ?: break).split(" ")
        val player by lazy { players.first { it.name == words[1] } }
        val place by lazy { Vector(words[2].toDouble(), words[3].toDouble(), words[4].toDouble(), words.getOrElse(5) { "world" }.intern()) }
        when (words[0]) {
            "stop" -> break
            "join" -> Player(words[1]).let { players += it; manager.callEvent(PlayerJoinEvent(it)) }
            "hit" -> player.velocity = manager.callEvent(PlayerVelocityEvent(player, place)).velocity
            "tp" -> if (!manager.callEvent(PlayerTeleportEvent(player, player.location, place, PlayerTeleportEvent.TeleportCause.PLUGIN)).isCancelled) player.location = place
            else -> plugin.getCommand(words[0])?.run { executor?.onCommand(CommandSender(), this, words[0], words.drop(1).toTypedArray()) }
        }
        players.forEach(::println)
    }
    plugin.onDisable()
    players.forEach(::println)
}
