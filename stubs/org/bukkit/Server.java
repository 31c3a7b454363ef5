// Stand-in for a Minecraft server, not the real one.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads the plug-in that plugin.yml names and runs the console lines that the README lists. */
public final class Server
{
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Player> online = new HashMap<>();
    private final Set<String> seen = new HashSet<>();
    private final Set<String> ops = new HashSet<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    public Server(File folder, PrintStream out) throws Exception
    {
        this.out = out;
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugin.onEnable();
    }

    /** The stand-in server is its own plug-in manager. */
    public Server getPluginManager()
    {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        // The plugin argument is ignored here; Bukkit registers each listener under the plug-in
        // passed in.
        listeners.add(listener);
    }

    private void callEvent(Object event) throws ReflectiveOperationException
    {
        for(Listener listener : listeners)
        {
            for(Method method : listener.getClass().getDeclaredMethods())
            {
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                {
                    method.setAccessible(true);
                    method.invoke(listener, event);
                }
            }
        }
    }

    /** Runs one line; after tab, a trailing space starts an empty word. */
    public void handle(String line) throws Exception
    {
        boolean tab = line.startsWith("tab ");
        String[] words = (tab ? line.substring(4).stripLeading() : line.strip()).split(" +", -1);
        String action = tab || words.length != 2 ? "" : words[0];
        String name = words[words.length - 1];
        if(action.equals("op"))
        {
            ops.add(name);
            out.println(name + " is now op.");
        }
        else if(action.equals("join"))
        {
            online.put(name, new Sender(name));
            // No join message is set before the event, unlike Bukkit, which gives it a default
            // that listeners may replace.
            PlayerJoinEvent event = new PlayerJoinEvent(online.get(name));
            callEvent(event);
            seen.add(name);
            out.println(event.getJoinMessage());
        }
        else if(action.equals("quit") && online.containsKey(name))
        {
            PlayerQuitEvent event = new PlayerQuitEvent(online.remove(name));
            callEvent(event);
            out.println(event.getQuitMessage());
        }
        else
        {
            int at = words.length > 1 && words[1].startsWith("/") ? 1 : 0;
            Player sender = at == 0 ? new Sender(null) : online.get(words[0]);
            String label = words[at].startsWith("/") ? words[at].substring(1) : "";
            Command command = plugin.getCommand(label);
            String[] args = Arrays.copyOfRange(words, at + 1, words.length);
            if(sender == null || command == null)
            {
                out.println("No such player, command or line.");
            }
            else if(tab)
            {
                out.println(command.getExecutor().onTabComplete(sender, command, label, args));
            }
            else
            {
                command.getExecutor().onCommand(sender, command, label, args);
            }
        }
    }

    public static void main(String[] args) throws Exception
    {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        Server server = new Server(new File(args[0]), out);
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while(in.hasNextLine())
        {
            server.handle(in.nextLine());
        }
    }

    /** A player, or with no name the console, which holds every permission. */
    private final class Sender implements Player
    {
        private final String name;

        Sender(String name)
        {
            this.name = name;
        }

        @Override
        public String getName()
        {
            return name;
        }

        @Override
        public boolean hasPlayedBefore()
        {
            return seen.contains(name);
        }

        @Override
        public void sendMessage(String message)
        {
            out.println(name == null ? message : "[to " + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission)
        {
            // Unlike Bukkit, the permission name is ignored: the console and any op pass every
            // check, and everyone else fails all of them.
            return name == null || ops.contains(name);
        }
    }
}
