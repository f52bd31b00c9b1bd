/*
 * Loads plug-ins, keeps their event handlers sorted by priority and runs them in order, with fewer
 * checks than Bukkit.
 */
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's PluginManager: loads plug-ins, keeps their listeners and calls events by priority. */
public class PluginManager {
    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /** Loads the plug-in of a jar by its plugin.yml, its own classes first. */
    public Plugin loadJar(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                Class<?> c = findLoadedClass(name);
                try {
                    return c != null ? c : findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
        };
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) {
            throw new IllegalArgumentException(jar.getName() + " has no plugin.yml");
        }
        try (InputStream in = yml.openStream()) {
            PluginDescriptionFile d = new PluginDescriptionFile((Map<?, ?>) new Yaml().load(in));
            return load(d, Class.forName(d.getMain(), true, loader));
        }
    }

    public Plugin load(PluginDescriptionFile d, Class<?> main) throws Exception {
        JavaPlugin p = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        p.init(server, d, new File(new File(server.getFolder(), "plugins"), d.getName()));
        plugins.put(d.getName(), p);
        for (String c : d.getCommands().keySet()) {
            server.addCommand(new PluginCommand(c, p));
        }
        return p;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    public void enablePlugin(Plugin p) {
        try {
            server.getConsoleSender().sendMessage("[" + p.getName() + "] Enabling " + p.getName() + " v" + p.getDescription().getVersion());
            ((JavaPlugin) p).setEnabled(true);
        } catch (Throwable t) {
            server.getConsoleSender().sendMessage("Error occurred while enabling " + p.getName());
            t.printStackTrace(server.getOut());
        }
    }

    public void disablePlugin(Plugin p) {
        if (p.isEnabled()) {
            server.getConsoleSender().sendMessage("[" + p.getName() + "] Disabling " + p.getName());
            // Only event handlers are dropped here, while Bukkit also cancels the plug-in's
            // scheduled tasks and unregisters its services.
            handlers.removeIf(h -> h[3] == p);
            ((JavaPlugin) p).setEnabled(false);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found, unlike Bukkit, which also registers non-public handler
        // methods; ignoreCancelled is never read either.
        for (Method m : listener.getClass().getMethods()) {
            EventHandler h = m.getAnnotation(EventHandler.class);
            if (h != null && m.getParameterCount() == 1) {
                handlers.add(new Object[] {h.priority(), listener, m, plugin});
            }
        }
        handlers.sort(Comparator.comparingInt(h -> ((EventPriority) h[0]).ordinal()));
    }

    public void callEvent(Event event) {
        // Bukkit throws when an async event is fired synchronously or a sync event off the main
        // thread, but this stub checks neither.
        for (Object[] h : new ArrayList<>(handlers)) {
            Method m = (Method) h[2];
            if (m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(h[1], event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    server.getConsoleSender().sendMessage("Could not pass event " + event.getClass().getSimpleName()
                            + " to " + ((Plugin) h[3]).getName());
                    (e.getCause() != null ? e.getCause() : e).printStackTrace(server.getOut());
                }
            }
        }
    }
}
