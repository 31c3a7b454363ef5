/*
 * Sets the join and quit messages from the configuration. A player with no earlier play record
 * gets first-join-message plus a private greeting, and any other player gets join-message.
 */
package io.github.velmezo.firstjoinmessage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

final class Events implements Listener
{
    @EventHandler
    void onPlayerJoin(PlayerJoinEvent event)
    {
        Player player = event.getPlayer();
        if(player.hasPlayedBefore())
        {
            event.setJoinMessage(translate(FirstJoinMessage.plugin.getConfig().getString("join-message"), player));
        }
        else
        {
            event.setJoinMessage(translate(FirstJoinMessage.plugin.getConfig().getString("first-join-message"), player));
            // This greeting goes only to the joining player, not to the server.
            event.getPlayer().sendMessage(translate(FirstJoinMessage.plugin.getConfig().getString("private-first-join-message"), player));
        }
    }

    @EventHandler
    void onPlayerQuit(PlayerQuitEvent event)
    {
        event.setQuitMessage(translate(FirstJoinMessage.plugin.getConfig().getString("quit-message"), event.getPlayer()));
    }

    /**
     * Fills <player> before converting & codes, so "&eHi <player>" for Steve becomes yellow "Hi
     * Steve".
     */
    private String translate(String s, Player player)
    {
        return ChatColor.translateAlternateColorCodes('&', s.replace("<player>", player.getName()));
    }

    /**
     * Converts only the & codes, which lets Cmd preview stored text without a player.
     */
    static String translate(String s)
    {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
