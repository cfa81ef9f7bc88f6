package IxroDor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

import standin.Console;

/**
 * Starts the stand-in server in a folder with the plugin from the classpath, as a server loads it by its
 * plugin.yml, and runs console lines against it.
 */
public class StandIn {
    public final File folder;
    /**
     * Collects everything the server prints; run clears it first, so each call returns only its
     * own lines.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Console console;

    public StandIn(File folder) throws Exception {
        this.folder = folder;
        start();
    }

    public void start() throws Exception {
        Server server = new Server(folder, new PrintStream(printed, true, StandardCharsets.UTF_8));
        // The test's own class loader, so the plugin.yml and classes on the test classpath are
        // what gets loaded.
        server.loadPlugin(getClass().getClassLoader());
        server.enablePlugins();
        console = new Console(server);
    }

    /** Runs the console lines and returns what they printed. */
    public String run(String... lines) {
        printed.reset();
        for (String line : lines) {
            console.run(line);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Sets a key of a file in the data folder, as an admin edits it between starts. */
    public void set(String file, String path, Object value) throws IOException {
        // This matches the plugin's data folder only while its plugin.yml gives the name IxroDor.
        File config = new File(folder, "plugins/IxroDor/" + file);
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
        yaml.set(path, value);
        yaml.save(config);
    }
}
