// Stand-in for org.bukkit.plugin.java.JavaPlugin: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private URLClassLoader loader;
    private FileConfiguration config;

    /** Called by the stand-in server when it loads the plugin. */
    public void init(String name, File dataFolder, URLClassLoader loader) {
        this.name = name; this.dataFolder = dataFolder; this.loader = loader;
    }

    @Override
    public String getName() { return name; }

    public void onEnable() { }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    /** The data folder's config.yml, with the jar's config.yml as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            URL defaults = loader.findResource("config.yml");
            File file = new File(dataFolder, "config.yml");
            try (InputStream in = defaults == null ? null : defaults.openStream()) {
                config = new FileConfiguration(file.exists() ? Files.newInputStream(file.toPath()) : null, in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return config;
    }

    /** Copies the jar's config.yml into the data folder when none is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        URL defaults = loader.findResource("config.yml");
        if (file.exists() || defaults == null) return;
        try (InputStream in = defaults.openStream()) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
