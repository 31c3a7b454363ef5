// Stand-in, not the real Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** A player who is online. */
public interface Player extends CommandSender
{
    String getName();

    boolean hasPlayedBefore();
}
