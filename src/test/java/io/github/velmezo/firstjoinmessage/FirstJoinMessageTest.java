package io.github.velmezo.firstjoinmessage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server on a temporary folder and types into it what a person would. */
class FirstJoinMessageTest
{
    /**
     * Printed form of the key list as tab completion returns it; the usage lines swap ", " for
     * "|", giving "[first-join-message|private-first-join-message|join-message|quit-message]".
     */
    static final String KEYS = "[first-join-message, private-first-join-message, join-message, quit-message]";

    @TempDir
    Path folder;
    Path config;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception
    {
        config = folder.resolve("plugins/FirstJoinMessage/config.yml");
        server = new Server(folder.toFile(), new PrintStream(bytes, true, StandardCharsets.UTF_8));
    }

    List<String> run(String... lines) throws Exception
    {
        // Clearing first keeps out earlier output, so the result holds only these lines.
        bytes.reset();
        for(String line : lines)
        {
            server.handle(line);
        }
        return bytes.toString(StandardCharsets.UTF_8).lines().toList();
    }

    String defaults(String from, String to) throws Exception
    {
        // The path is relative, so it resolves only when the tests run from the project root.
        return Files.readString(Path.of("src/main/resources/config.yml")).replace(from, to);
    }

    @Test
    void startWritesTheDefaultConfigOnlyWhenMissing() throws Exception
    {
        // start already enabled the plug-in once, so the written file must equal the bundled
        // resource unchanged.
        assertEquals(defaults("", ""), Files.readString(config));
        Files.writeString(config, "kept");
        // Enabling again over the same folder must keep the existing file, because the default is
        // copied only when it is missing.
        start();
        assertEquals("kept", Files.readString(config));
    }

    @Test
    void joinAndQuitMessages() throws Exception
    {
        // The first join gives a private welcome and a public first-join line; after the quit Alex
        // has been seen, so the second join uses the plain join message.
        assertEquals(List.of("[to Alex] §aWelcome, §6Alex§a!", "§eAlex §6is new here!", "§7Alex §cleft", "§7Alex §ajoined"),
                run("join Alex", "quit Alex", "join Alex"));
    }

    @Test
    void mainAndHelpMessagesNeedPermission() throws Exception
    {
        assertEquals("§aUse §6/fjm help §ato view available commands.", run("/fjm").get(1));
        assertEquals(4, run("/fjm help").stream().filter(line -> line.startsWith("§6/fjm ")).count());
        String denied = "[to Bob] §cYou don't have permission to do this.";
        // The first two lines come from Bob's first join; Bob is not op, so /fjm with an unknown
        // word still answers, but every other subcommand is refused.
        assertEquals(List.of("[to Bob] §eRunning §2§lFirstJoinMessage v1.0", denied, denied, denied, denied),
                run("join Bob", "Bob /fjm x", "Bob /fjm help", "Bob /fjm view join-message", "Bob /fjm set join-message x", "Bob /fjm reload").subList(2, 7));
    }

    @Test
    void viewAndSetTakeKnownKeysInAnyCase() throws Exception
    {
        String view = "§cUsage: /fjm view " + KEYS.replace(", ", "|");
        String set = view.replace("view", "set") + " <message>";
        // handle splits on runs of spaces, so the three spaces before <player> become one; the key
        // matches in any case and the reply echoes it as typed.
        assertEquals(List.of("", "§7<player> §ajoined", "", view, view, "", "First-Join-Message has been set to §bHi <player>", "", set, set),
                run("/fjm view Join-Message", "/fjm view", "/fjm view x", "/fjm set First-Join-Message &bHi   <player>", "/fjm set join-message", "/fjm set x y"));
        assertEquals("§bHi Alex", run("join Alex").get(1));
        // Only the first-join message is changed in the saved file.
        assertEquals(defaults("&e<player> &6is new here!", "&bHi <player>"), Files.readString(config));
    }

    @Test
    void reloadRereadsTheConfig() throws Exception
    {
        run("join Alex", "quit Alex");
        // Written after the plug-in has loaded, so the new text shows only once reload has run.
        Files.writeString(config, defaults("&ajoined", "&dis back"));
        assertEquals(List.of("§2§lFirstJoinMessage v1.0§a reload complete.", "", "§7<player> §dis back", "", "§7Alex §dis back"),
                run("/fjm reload", "/fjm view join-message", "join Alex"));
    }

    @Test
    void tabCompletesSubCommandsThenKeys() throws Exception
    {
        // A trailing space adds an empty word, giving the sub-commands; view or set gets the keys
        // even after a partial word, while help and a fourth word get nothing.
        assertEquals(List.of("[help, view, set, reload]", KEYS, KEYS, "[]", "[]"),
                run("tab /fjm ", "tab /fjm SET ", "tab /fjm View x", "tab /fjm help ", "tab /fjm set a "));
    }
}
