// Stand-in, not the real Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

/** The codes that the plug-in uses; translating turns the given char and a code into '§' and the code. */
public enum ChatColor
{
    /**
     * Bukkit has many more values than these seven.
     */
    DARK_GREEN('2'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), BOLD('l');

    private final char code;

    ChatColor(char code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return "\u00a7" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
    {
        return Pattern.compile(Pattern.quote("" + altColorChar) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE).matcher(textToTranslate)
                .replaceAll(code -> "\u00a7" + code.group(1).toLowerCase());
    }
}
