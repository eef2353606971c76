// Stand-in for the Paper API's JavaPlugin; config.yml is read with SnakeYAML.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private Path configFile;
    private ConfigurationSection config;

    public void init(Server server, Path dataFolder) {
        this.server = server;
        configFile = dataFolder.resolve("config.yml");
    }

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
    /**
     * Gives null until reloadConfig is called, unlike Bukkit, where the first getConfig loads the
     * file itself.
     */
    public ConfigurationSection getConfig() { return config; }

    public void saveDefaultConfig() {
        if (Files.exists(configFile)) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, Files.createDirectories(configFile.getParent()).resolve("config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig() {
        try {
            config = new ConfigurationSection(new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
