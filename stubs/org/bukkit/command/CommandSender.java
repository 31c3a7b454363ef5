// Stand-in, not the real Bukkit API.
package org.bukkit.command;

/** Whoever runs a command: the console or a player. */
public interface CommandSender
{
    void sendMessage(String message);

    boolean hasPermission(String name);
}
