// Stand-in, not the real Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired when a player joins; the server prints the join message that listeners set. */
public final class PlayerJoinEvent
{
    private final Player player;
    /**
     * Null here; Bukkit sets a default.
     */
    private String joinMessage;

    public PlayerJoinEvent(Player player)
    {
        this.player = player;
    }

    public Player getPlayer()
    {
        return player;
    }

    public String getJoinMessage()
    {
        return joinMessage;
    }

    public void setJoinMessage(String joinMessage)
    {
        this.joinMessage = joinMessage;
    }
}
