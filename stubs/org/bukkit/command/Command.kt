// Stand-in for Bukkit's commands.
package org.bukkit.command

class Command(var executor: CommandExecutor? = null)

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean
}

class CommandSender {
    /**
     * Any sender prints to standard output.
     */
    fun sendMessage(message: String) = println(message)
}
