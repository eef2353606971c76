/*
 * Replaces the server's built-in death message with a configurable MiniMessage broadcast. On
 * enable it writes the default config if none exists, loads the settings and a map of cause
 * phrases, then registers itself for death events. At each death the vanilla text is matched
 * against those phrases to pick a short cause. The format template's placeholders are filled in,
 * coordinates are optionally appended, and the result is parsed and broadcast to all. Settings are
 * read only at enable, except the location template, which is read at each death.
 */
package com.brivevel.cleanDeathMessage;

import java.util.LinkedHashMap;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CleanDeathMessage extends JavaPlugin implements Listener {
    
    private MiniMessage miniMessage;
    private boolean showLocation;
    private boolean showCause;
    private String messageFormat;
    private String defaultMessage;
    /**
     * Lowercased keys from the "messages" section mapped to cause text; insertion order follows
     * the config and decides which key wins when several match.
     */
    private Map<String, String> deathMessages;

    @Override
    public void onEnable() {
        miniMessage = MiniMessage.miniMessage();
        // The default file must exist before loadConfig, which re-reads it from disk.
        saveDefaultConfig();
        loadConfig();
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("CleanDeathMessage plugin has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("CleanDeathMessage plugin has been disabled!");
    }

    private void loadConfig() {
        reloadConfig();
        showLocation = getConfig().getBoolean("settings.show-location", false);
        showCause = getConfig().getBoolean("settings.show-cause", true);
        messageFormat = getConfig().getString("format.death-message", "<red>☠</red> <white>{player}</white> <gray>{cause}</gray>");
        defaultMessage = getConfig().getString("format.default-cause", "died");
        
        deathMessages = new LinkedHashMap<>();
        ConfigurationSection messagesSection = getConfig().getConfigurationSection("messages");
        if (messagesSection != null) {
            for (String key : messagesSection.getKeys(false)) {
                // Keys are lowercased to match the lowercased death text in getCleanDeathCause.
                deathMessages.put(key.toLowerCase(), messagesSection.getString(key));
            }
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // The vanilla text must be read before it is cleared below, or matching would always fall
        // back to the default.
        String deathCause = getCleanDeathCause(event.getDeathMessage());
        
        // Cancel the default death message
        event.setDeathMessage(null);
        
        // Build and broadcast the custom death message
        String message = buildDeathMessage(player, deathCause);
        Component component = miniMessage.deserialize(message);
        getServer().broadcast(component);
    }

    private String buildDeathMessage(Player player, String cause) {
        // Start with the basic message format
        String message = messageFormat;
        
        // Replace player name placeholder
        message = message.replace("{player}", player.getName());
        
        // Replace cause placeholder if enabled
        if (showCause && cause != null && !cause.isEmpty()) {
            // A matched cause is used only when showCause is true; with it false every death shows
            // defaultMessage.
            message = message.replace("{cause}", cause);
        } else {
            message = message.replace("{cause}", defaultMessage);
        }
        
        // Add location if enabled
        if (showLocation) {
            int x = player.getLocation().getBlockX();
            int y = player.getLocation().getBlockY();
            int z = player.getLocation().getBlockZ();
            String world = player.getWorld().getName();
            
            // Looked up from the loaded config on each death, falling back to the built-in
            // template if the key is absent.
            String locationFormat = getConfig().getString("format.location", " <dark_gray>at</dark_gray> <gray>{x}, {y}, {z} ({world})</gray>");
            String locationText = locationFormat
                .replace("{x}", String.valueOf(x))
                .replace("{y}", String.valueOf(y))
                .replace("{z}", String.valueOf(z))
                .replace("{world}", world);
                
            // Appended after the filled template, so coordinates always end the message.
            message += locationText;
        }
        
        return message;
    }

    /**
     * With keys "lava" then "fell" and the text "Steve tried to swim in lava", the lowercased text
     * contains "lava" and its value is returned. Null, empty or unmatched text gives
     * defaultMessage.
     */
    private String getCleanDeathCause(String originalMessage) {
        if (originalMessage == null || originalMessage.isEmpty()) {
            return defaultMessage;
        }

        // Convert to lowercase for case-insensitive matching
        String message = originalMessage.toLowerCase();
        
        // Check each death message pattern from config
        for (Map.Entry<String, String> entry : deathMessages.entrySet()) {
            // Substring match in config order: the first key that occurs in the message wins.
            if (message.contains(entry.getKey())) {
                return entry.getValue();
            }
        }

        // If no specific message found, return default
        return defaultMessage;
    }
}
