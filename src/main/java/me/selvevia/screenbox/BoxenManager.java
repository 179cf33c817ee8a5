/*
 * Keeps the numbered boxes (spawn locations), a waiting list per box, and each admitted player's
 * saved location, inventory and armor, keyed by player name. addPlayer queues a player and polls
 * each second until the box is free. teleportPlayer admits at once, and removePlayer puts the
 * saved state back. Box locations are stored in the plugin config as "Boxen.<id>" = "world,x,y,z",
 * with the ids listed under "Boxen.Boxen". loadBoxes rebuilds the list from there when the plugin
 * is enabled.
 */
package me.selvevia.screenbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BoxenManager {

		public Map<String, Location> locs = new HashMap<>();
		/**
		 * Waiting players per box in arrival order; only the head of the list is admitted.
		 */
		public Map<Box, List<Player>> Warten = new HashMap<>();
		/**
		 * Shared instance returned by getManager; the constructor taking Main does not replace it.
		 */
		public static BoxenManager manager = new BoxenManager();
		/**
		 * Saved at admission and restored, then removed, by removePlayer.
		 */
		HashMap<String, ItemStack[]> inv = new HashMap<>();
		HashMap<String, ItemStack[]> armor = new HashMap<>();

		public List<Player> le = new ArrayList<>(); 
		List<Box> boxen = new ArrayList<>();
		
		/**
		 * Highest id handed out so far; new boxes are numbered boxenSize + 1.
		 */
		int boxenSize = 0;
		
		static Main plugin;
		/**
		 * Only stores the plugin in the static field that createBox reads.
		 */
		public BoxenManager(Main m) {
			plugin = m;
		}
		
	    public BoxenManager() {
		}

		public static BoxenManager getManager() {
	        return manager;
	    }
	    
	    /**
	     * Linear search by id; returns null when no box has it.
	     */
	    public Box getBox(int i) {
	    	for(Box a : boxen) {
				if(a.getId() == i)
					return a;
    		}
	    	return null;
	    }
	    
	    public void addPlayer(final Player p, int i) {
	    	final Box a = getBox(i);
	    	if(a == null) {
	    		p.sendMessage(Main.pr + Main.m7);
	    		return;
	    	}
	    	Warten.computeIfAbsent(a, k -> new ArrayList<>()).add(p);
			p.sendMessage(Main.pr + Main.m3);
			
		    locs.put(p.getName(), p.getLocation());
	        inv.put(p.getName(), p.getInventory().getContents());
	        armor.put(p.getName(), p.getInventory().getArmorContents()); 
	 
	        // checks every second whether the box is free, then lets the waiting player in for 10 seconds
	        final int[] task = new int[1];
	        // The task id sits in an array so the anonymous Runnable can cancel its own task; the
	        // first run comes after 20 ticks, then every 20 ticks.
	        task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.m, new Runnable() {
				@Override
				public void run() {
					// Admits only when the box holds nobody and p heads its waiting list.
					if(a.getPlayers().size() == 0) {
						if(Warten.get(a).indexOf(p) == 0) {
							
							a.getPlayers().add(p.getName());
							p.teleport(a.spawn);
							Warten.get(a).remove(p);
							Bukkit.getScheduler().cancelTask(task[0]);
							p.sendMessage(Main.pr+Main.m5);
							// 20*10 = 200 ticks later the player is removed if they are still in
							// any box.
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.m, new Runnable() {
								@Override
								public void run() {
									if(getManager().isinBox(p)) {
										removePlayer(p);
										p.sendMessage(Main.pr + Main.m4);
									}
								}
							},20*10);
						}
					}
					
				}
			}, 20l, 20l);
	    }
	    
	    /**
	     * Direct admission with no queue and no timer, saving the same state as addPlayer.
	     */
	    public void teleportPlayer(Player p, int box) {
	    	Box a = getBox(box);
	    	 if(a == null) {
		    		p.sendMessage(Main.pr + Main.m7);
		    		return;
		    	}
	    	 locs.put(p.getName(), p.getLocation());
		     inv.put(p.getName(), p.getInventory().getContents());
		     armor.put(p.getName(), p.getInventory().getArmorContents()); 
		     a.getPlayers().add(p.getName());
		     p.teleport(a.spawn);
	    }
	    
	    public void removePlayer(Player p) {
	    	Box a = null;
	    	for(Box box : boxen) {
				// If the name appears in several boxes, the last match in the list is used.
				if(box.getPlayers().contains(p.getName())) {
					a = box;
				}
    		}
	    	if(a != null && a.getPlayers().contains(p.getName())) {
	    		a.getPlayers().remove(p.getName());
	    		// The inventory is cleared first so items gained in the box do not mix with the
	    		// restored ones.
	    		p.getInventory().clear();
	    		p.getInventory().setArmorContents(null);   
	    		
	    		if(inv.get(p.getName()) != null)
	    			p.getInventory().setContents(inv.get(p.getName()));
	    		
	    		if(armor.get(p.getName()) != null)
	    			p.getInventory().setArmorContents(armor.get(p.getName()));
	    		
	    		inv.remove(p.getName());
	    		armor.remove(p.getName());
	    		
	    		if(locs.get(p.getName()) != null)
	    			p.teleport(locs.get(p.getName()));
	    		
	    		locs.remove(p.getName());
	    		
	    		p.setFireTicks(0);
	    		return;
	    	}
	    	// Reached when the player is in no box.
	    	p.sendMessage(Main.pr + "Fehler!");
	    }
	    
	    public Box createBox(Location l) {
	    	// E.g. with boxenSize 3 the new box is 4, stored under "Boxen.4", and 4 is appended to
	    	// "Boxen.Boxen".
	    	int num = boxenSize+1;
	    	boxenSize++;
	    	Box a = new Box(l, num);
	    	boxen.add(a);
	    	Main.m.getConfig().set("Boxen."+ num, serializeLoc(l));
	    	
	    	List<Integer> list = plugin.getConfig().getIntegerList("Boxen.Boxen");
			list.add(num);
			Main.m.getConfig().set("Boxen.Boxen", list);
			
	    	Main.m.saveConfig();
	    	return a;
	    }
	    
	    /**
	     * Numbers like createBox but writes no config; loadBoxes overwrites the id afterwards.
	     */
	    public Box reloadBox(Location l) {
	    	int num = boxenSize+1;
	    	boxenSize++;
	    	Box a = new Box(l, num);
	    	boxen.add(a);
	    	return a;
	    }
	    
	    public void removeBox(int i) {
	    	Box a = getBox(i);
	    	if(a == null)
	    		return;
	    	boxen.remove(a);
	    	
	    	Main.m.getConfig().set("Boxen."+ i, null);
	    	
	    	List<Integer> list = Main.m.getConfig().getIntegerList("Boxen.Boxen");
	    	list.remove(Integer.valueOf(i));
			Main.m.getConfig().set("Boxen.Boxen", list);
			
			Main.m.saveConfig();
	    }
	    
		public boolean isinBox(Player p) {
			for(Box a : boxen) {
				if(a.getPlayers().contains(p.getName())) {
					return true;
				}
			}
			return false;
		}
		
		public void loadBoxes() {
	    	boxenSize = 0;
	    	
			// The early return keeps Collections.max below from running on an empty list, which
			// would throw.
			if(Main.m.getConfig().getIntegerList("Boxen.Boxen").isEmpty()) {
				return;
			}
			
	    	for(int i : Main.m.getConfig().getIntegerList("Boxen.Boxen")) {
	    		Box a = reloadBox(deserializeLoc(Main.m.getConfig().getString("Boxen."+ i)));
	    		a.id = i;
	    	}
	    	// E.g. stored ids [1, 4] make the next created box 5.
	    	boxenSize = Collections.max(Main.m.getConfig().getIntegerList("Boxen.Boxen"));
	    }
	    
	    public String serializeLoc(Location l) {
	    	return l.getWorld().getName() + "," + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ();
	    }
	    
	    public Location deserializeLoc(String s) {
	    	String[] st = s.split(",");
	    	// Inverse of serializeLoc; "world,10,64,-3" gives block coordinates (10, 64, -3) in
	    	// the named world.
	    	return new Location(Bukkit.getWorld(st[0]), Integer.parseInt(st[1]), Integer.parseInt(st[2]), Integer.parseInt(st[3]));
	    }
}
