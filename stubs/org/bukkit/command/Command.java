// Stand-in, not the real Bukkit API.
package org.bukkit.command;

/** A command that plugin.yml declares, holding the executor the plug-in gives it. */
public final class Command
{
    private TabExecutor executor;

    /**
     * Bukkit's setExecutor takes any CommandExecutor, not only a TabExecutor.
     */
    public void setExecutor(TabExecutor executor)
    {
        this.executor = executor;
    }

    public TabExecutor getExecutor()
    {
        return executor;
    }
}
