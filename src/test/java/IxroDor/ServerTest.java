package IxroDor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts one stand-in server in a fresh folder for all the tests of a class; each test class runs in a JVM of its
 * own, since the plugin keeps static state.
 */
abstract class ServerTest {
    @TempDir
    static File folder;
    static StandIn server;

    @BeforeAll
    static void startServer() throws Exception {
        server = new StandIn(folder);
    }

    /** The file in which the plugin saves the player's armour and charms. */
    static File playerFile(String name) {
        // The name-based UUID of "OfflinePlayer:" + name, which is the id an offline-mode server
        // gives that player.
        return new File(folder, "plugins/IxroDor/playerInventories/"
                + UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)) + ".yml");
    }
}
