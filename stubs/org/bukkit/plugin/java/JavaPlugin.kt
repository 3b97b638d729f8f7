// Stand-in for Bukkit's JavaPlugin, plugin.yml and config.
package org.bukkit.plugin.java

import java.io.File
import java.util.Properties
import org.bukkit.command.*
import org.bukkit.plugin.*

class FileConfiguration : Properties() {
    fun getBoolean(path: String) = getProperty(path) == "true"

    fun set(path: String, value: Any) = setProperty(path, "$value")
}

/**
 * Read as properties, not YAML.
 */
val description = FileConfiguration().apply { load(JavaPlugin::class.java.getResourceAsStream("/plugin.yml")) }

open class JavaPlugin : Plugin {
    /**
     * Each plugin.yml key becomes a command; Bukkit uses only the commands section.
     */
    private val commands = description.keys.associateWith { Command() }
    private val file = File("plugins/${description["name"]}/config.yml")
    val config = FileConfiguration()

    open fun onEnable() {}
    open fun onDisable() {}

    fun getCommand(name: String) = commands[name]

    fun saveDefaultConfig() {
        file.parentFile.mkdirs()
        if (file.createNewFile()) file.writeBytes(javaClass.getResource("/config.yml")!!.readBytes())
        file.reader().use(config::load)
    }

    fun saveConfig() = file.writeText(config.entries.joinToString("") { "${it.key}: ${it.value}\n" })
}
