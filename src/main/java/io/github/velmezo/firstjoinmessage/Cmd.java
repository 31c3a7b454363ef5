/*
 * Handles the /fjm command and its tab completion by reading and writing message strings in the
 * configuration held by FirstJoinMessage.plugin. onCommand chooses a subcommand from the first
 * argument, lowercased. Each subcommand checks its own permission and replies to the sender. The
 * set subcommand writes the new text and saves it at once, while reload re-reads the file. Echoed
 * messages pass through Events.translate, so their color codes show as they will in chat.
 */
package io.github.velmezo.firstjoinmessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

final class Cmd implements TabExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // With no arguments, or with an unknown subcommand (the default branch), the sender gets
        // the short banner instead of an error.
        if(args.length == 0)
        {
            sendMainMessage(sender);
        }
        else
            switch(args[0].toLowerCase())
            {
                case "help":
                    // Each subcommand has its own permission node, so a sender may be allowed to
                    // view messages but not set them.
                    if(sender.hasPermission("firstjoinmessage.cmd.help"))
                    {
                        sender.sendMessage("");
                        sender.sendMessage(ChatColor.DARK_GREEN.toString() + ChatColor.BOLD + FirstJoinMessage.plugin.getDescription().getFullName());
                        sender.sendMessage(ChatColor.GOLD + "/fjm help" + ChatColor.GRAY + " Displays this");
                        sender.sendMessage(ChatColor.GOLD + "/fjm view <message>" + ChatColor.GRAY + " View join/leave messages");
                        sender.sendMessage(ChatColor.GOLD + "/fjm set <message> <text>" + ChatColor.GRAY + " Set join/leave messages");
                        sender.sendMessage(ChatColor.GOLD + "/fjm reload" + ChatColor.GRAY + " Reload the config");
                        sender.sendMessage("");
                    }
                    else
                    {
                        sender.sendMessage(ChatColor.RED + "You don't have permission to do this.");
                    }
                    break;
                case "view":
                    if(sender.hasPermission("firstjoinmessage.cmd.view"))
                    {
                        // args[1] names the config key and is lowercased before lookup, so
                        // Join-Message and join-message read the same entry.
                        if(args.length < 2)
                        {
                            sender.sendMessage(ChatColor.RED + "Usage: /fjm view [first-join-message|private-first-join-message|join-message|quit-message]");
                        }
                        else
                        {
                            // Any key present in the configuration is accepted here, not just the
                            // four named in the usage text.
                            if(FirstJoinMessage.plugin.getConfig().contains(args[1].toLowerCase()))
                            {
                                sender.sendMessage("");
                                // Only color codes are converted, so a <player> placeholder is
                                // shown literally because no player is bound when viewing.
                                sender.sendMessage(Events.translate(FirstJoinMessage.plugin.getConfig().getString(args[1].toLowerCase())));
                                sender.sendMessage("");
                            }
                            else
                            {
                                sender.sendMessage(ChatColor.RED + "Usage: /fjm view [first-join-message|private-first-join-message|join-message|quit-message]");
                            }
                        }
                    }
                    else
                    {
                        sender.sendMessage(ChatColor.RED + "You don't have permission to do this.");
                    }
                    break;
                case "set":
                    if(sender.hasPermission("firstjoinmessage.cmd.set"))
                    {
                        // At least a key and one word of text are needed, so /fjm set join-message
                        // alone shows usage rather than clearing the message.
                        if(args.length < 3)
                        {
                            sender.sendMessage(ChatColor.RED + "Usage: /fjm set [first-join-message|private-first-join-message|join-message|quit-message] <message>");
                        }
                        else
                        {
                            // Only keys that already exist can be set, so this branch never adds
                            // new entries to the configuration.
                            if(FirstJoinMessage.plugin.getConfig().contains(args[1].toLowerCase()))
                            {
                                // Rejoins the remaining arguments with single spaces. For example,
                                // /fjm set join-message &aHi <player> has args[2] = &aHi and
                                // args[3] = <player>, which are stored as "&aHi <player>".
                                StringBuilder builder = new StringBuilder();
                                for(int i = 2; i < args.length; i++)
                                {
                                    builder.append(args[i]);
                                    if(i != args.length - 1)
                                    {
                                        builder.append(" ");
                                    }
                                }
                                String msg = builder.toString();
                                // The raw text with & codes is stored, not the converted form, so
                                // later views and edits work from the source text.
                                FirstJoinMessage.plugin.getConfig().set(args[1].toLowerCase(), msg);
                                sender.sendMessage("");
                                // Echoes the key with the case the sender typed, though it was
                                // stored under the lowercased key.
                                sender.sendMessage(args[1] + " has been set to " + Events.translate(msg));
                                sender.sendMessage("");
                                // Writes the change to disk straight away, so a later reload keeps
                                // it.
                                FirstJoinMessage.plugin.saveConfig();
                            }
                            else
                            {
                                sender.sendMessage(ChatColor.RED + "Usage: /fjm set [first-join-message|private-first-join-message|join-message|quit-message] <message>");
                            }
                        }
                    }
                    else
                    {
                        sender.sendMessage(ChatColor.RED + "You don't have permission to do this.");
                    }
                    break;
                case "reload":
                    if(sender.hasPermission("firstjoinmessage.cmd.reload"))
                    {
                        // Re-reads the configuration from disk. The join and quit handlers read
                        // their values on every event, so new messages apply from the next join.
                        FirstJoinMessage.plugin.reloadConfig();
                        sender.sendMessage(ChatColor.DARK_GREEN.toString() + ChatColor.BOLD + FirstJoinMessage.plugin.getDescription().getFullName() + ChatColor.GREEN + " reload complete.");
                    }
                    else
                    {
                        sender.sendMessage(ChatColor.RED + "You don't have permission to do this.");
                    }
                    break;
                default:
                    sendMainMessage(sender);
                    break;
            }
        // Always returns true, so Bukkit never prints the command's usage line and all error text
        // comes from the branches above.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args)
    {
        // args.length counts the word currently being typed, so 1 means the subcommand is being
        // entered and 2 means the message key.
        switch(args.length)
        {
            case 1:
                return Arrays.asList("help", "view", "set", "reload");
            case 2:
                // Only view and set take a key, so help and reload get no further suggestions.
                if(args[0].equalsIgnoreCase("view") || args[0].equalsIgnoreCase("set"))
                    return Arrays.asList("first-join-message", "private-first-join-message", "join-message", "quit-message");
                break;
        }
        // Returns an empty list rather than null, so no default suggestions appear.
        return new ArrayList<>();
    }

    /**
     * Prints a banner naming the plugin, and shows the hint to /fjm help only to senders allowed
     * to run it.
     */
    private static void sendMainMessage(CommandSender sender)
    {
        sender.sendMessage(ChatColor.YELLOW + "Running " + ChatColor.DARK_GREEN + ChatColor.BOLD + FirstJoinMessage.plugin.getDescription().getFullName());
        if(sender.hasPermission("firstjoinmessage.cmd.help"))
        {
            sender.sendMessage(ChatColor.GREEN + "Use " + ChatColor.GOLD + "/fjm help " + ChatColor.GREEN + "to view available commands.");
        }
    }
}
