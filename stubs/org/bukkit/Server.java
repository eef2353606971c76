// Stand-in for the Paper server: loads the plug-in that plugin.yml names, feeds it deaths, prints broadcasts.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Returns the server itself, unlike Paper, where the plugin manager is a separate object.
     */
    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void broadcast(Component message) {
        System.out.println(PlainTextComponentSerializer.plainText().serialize(message));
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        Server server = new Server();
        plugin.init(server, Path.of("plugins", description.get("name")));
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] part = in.nextLine().split(" ", 6);
            Location location = new Location(Double.parseDouble(part[2]), Double.parseDouble(part[3]), Double.parseDouble(part[4]));
            PlayerDeathEvent event = new PlayerDeathEvent(new Player(part[0], () -> part[1], location), part.length > 5 ? part[5] : "");
            for (Listener listener : server.listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    // Calls every handler whose first parameter accepts the event, with no
                    // ordering by priority, unlike Paper.
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
            if (event.getDeathMessage() != null) System.out.println(event.getDeathMessage());
        }
        plugin.onDisable();
    }
}
