/*
 * Runs the stub server end to end, feeding death lines on standard input and checking the
 * broadcast text it prints. Each run loads the plug-in named in plugin.yml, which works from
 * plugins/CleanDeathMessage/config.yml. The test deletes that file first, so the first run must
 * create it. It then edits the file to turn the cause off and the location on before the second
 * run.
 */
package com.brivevel.cleanDeathMessage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Test;

public class CleanDeathMessageTest {
    private static final Path CONFIG = Path.of("plugins", "CleanDeathMessage", "config.yml");

    private static String run(String deaths) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each input line is name, world, x, y and z, then the message. Bob's line has no message,
        // so the server passes an empty one.
        System.setIn(new ByteArrayInputStream(deaths.getBytes(UTF_8)));
        System.setOut(new PrintStream(out, true, UTF_8));
        Server.main(new String[0]);
        System.setOut(stdout);
        return out.toString(UTF_8);
    }

    @Test
    public void broadcastsCleanDeathMessages() throws Exception {
        Files.deleteIfExists(CONFIG);
        assertEquals("☠ Steve fell to their death\n☠ Eve died\n☠ Bob died\n☠ Alex fell into the void\n",
            run("Steve world 1 64 2 Steve fell from a high place\nEve world 0 0 0 Eve was squashed\nBob world 0 0 0\n"
                + "Alex world 0 0 0 Alex fell out of the world\n"));
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("cause: true", "cause: false").replace("location: false", "location: true"));
        // The block coordinates are floored, so -3.7 gives -4, 64.9 gives 64 and -0.2 gives -1.
        assertEquals("☠ Steve died at -4, 64, -1 (world)\n", run("Steve world -3.7 64.9 -0.2 Steve drowned\n"));
        Files.delete(CONFIG);
    }
}
