// Stand-in, not the real Bukkit API.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a listener method that takes one event. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler
{
}
