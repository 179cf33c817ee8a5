/*
 * Plugin entry point. onEnable stores the instance in the static m first, because loadConfig and
 * BoxenManager read Main.m. It then loads the config, registers the command executor and the event
 * listener, gives BoxenManager the plugin and loads the saved boxes. loadConfig registers default
 * texts, writes any missing ones to the config file, and caches the color-translated strings in
 * static fields. The other classes read those fields for every message and sign line.
 */
package me.selvevia.screenbox;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public static String pr;
	/**
	 * Set in onEnable; other classes reach the config and scheduler through it.
	 */
	public static Main m;
	
	/**
	 * m1 to m10 hold "Message.1" to "Message.10" after loadConfig runs.
	 */
	public static String m1;
	public static String m2;
	public static String m3;
	public static String m4;
	public static String m5;
	public static String m6;
	public static String m7;
	public static String m8;
	public static String m9; 
	public static String m10; 
	/**
	 * sEmpty and sWp fill the second and third lines of box signs.
	 */
	public static String sEmpty;
	public static String sWp;
	public static String sExtra;
	
	public static HashMap<String, Player> map = new HashMap<String, Player>();
	public static ArrayList<Location> Boxes = new ArrayList<>();
	
	@Override
	public void onEnable() {
		// Must come before loadConfig, which works on m.getConfig().
		m = this;
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
		    e.printStackTrace();
		}
		loadConfig();
		getCommand("screenbox").setExecutor(new SBCommand());
		Bukkit.getPluginManager().registerEvents(new BoxListener(), this);
		// Built only so its constructor stores this plugin for BoxenManager; the object itself is
		// discarded.
		new BoxenManager(this);
		
		// Runs after loadConfig so the box entries in the config file are available.
		BoxenManager.getManager().loadBoxes();
	}
	
	public static void loadConfig() {
		m.getConfig().addDefault("Message.1","&cUngueltige ID!");
		m.getConfig().addDefault("Message.2", "&cDu bist bereits in der Warteschlange!");
		m.getConfig().addDefault("Message.3", "&cDu bist nun in der Warteschlange.");
		m.getConfig().addDefault("Message.4", "&bDeine Zeit ist abgelaufen.");
		m.getConfig().addDefault("Message.5", "&6Du kannst nun Screenshots machen.");
		m.getConfig().addDefault("Message.6", "&cDiese Box ist zur Zeit nicht besetzt.");
		m.getConfig().addDefault("Message.7", "&cDiese Box existiert nicht.");
		m.getConfig().addDefault("Message.8", "&cDu hast die Box verlassen.");
		m.getConfig().addDefault("Message.9", "&cDu hast die Box erfolgreich &cgesetzt.");
		m.getConfig().addDefault("Message.10", "&cDu bist in keiner Box.");

		m.getConfig().addDefault("Prefix", "&8[&cScreen&7Box&8] &a");
		m.getConfig().addDefault("Sign.Empty", "&cLeere  Box");
		m.getConfig().addDefault("Sign.WaitingPlayers", "&cWartende Spieler: %s%");
		
		m.getConfig().options().header("Plugin by SampleDev\nvideos.example/SampleDevChannel");
		m.getConfig().options().copyHeader(true);
		// copyDefaults writes every missing key with its default and keeps values already set, so
		// each getString below finds a value.
		m.getConfig().options().copyDefaults(true);
		m.saveConfig();
		
		// '&' codes become chat color codes, e.g. "&c" turns into the red color code.
		m1 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.1"));
		m2 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.2"));
		m3 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.3"));
		m4 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.4"));
		m5 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.5"));
		m6 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.6"));
		m7 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.7"));
		m8 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.8"));
		m9 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.9"));
		m10 = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Message.10"));

		// Prefix prepended to every plugin message and used as the first line of box signs.
		pr = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Prefix"));
		sEmpty = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Sign.Empty"));
		sWp = ChatColor.translateAlternateColorCodes('&', m.getConfig().getString("Sign.WaitingPlayers"));
		
	}
}
