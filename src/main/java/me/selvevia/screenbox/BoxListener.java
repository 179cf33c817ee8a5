/*
 * Reacts to three server events for the box signs. A click on a box sign queues the player through
 * BoxenManager.addPlayer when the sign is occupied. Otherwise a permitted player is sent straight
 * in, and the sign's second line is set to their name. That sign is kept in `sign` so the leave
 * subcommand can reset it. Writing a "[SB]" sign turns it into a formatted box sign, and players
 * inside a box can run only the leave command.
 */
package me.selvevia.screenbox;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class BoxListener implements Listener{
	
	/**
	 * Claimed sign per player; SBCommand's leave subcommand reads it, resets the sign and removes
	 * the entry.
	 */
	public static HashMap<Player, Sign> sign = new HashMap<>();
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		if(e.getClickedBlock() != null && (e.getClickedBlock().getType() == Material.WALL_SIGN || e.getClickedBlock().getType() == Material.SIGN)) {
			Sign s = (Sign) e.getClickedBlock().getState();
			// an occupied box sign puts the player into the queue
			if(!s.getLine(1).equalsIgnoreCase(Main.sEmpty) && s.getLine(3).contains("«")) {
					// The box number comes from the fourth line with », « and spaces stripped,
					// e.g. "» 3 «" becomes "3", then 3.
					BoxenManager.getManager().addPlayer(e.getPlayer(), Integer.parseInt(s.getLine(3).replaceAll("[» «]", "")));
					return;
			}else {
				if(!e.getPlayer().hasPermission("sb.use")) {
					e.getPlayer().sendMessage(Main.pr + Main.m6);
					return;
				}
				int i = Integer.parseInt(s.getLine(3).replaceAll("[» «]", ""));
				try {
					BoxenManager.getManager().teleportPlayer(e.getPlayer(), i);
				} catch (Exception e2) {
					// If teleporting throws, the handler returns before the sign is claimed, so
					// the sign stays unchanged.
					return;
				}
				s.setLine(1 , e.getPlayer().getName());
				s.update();
				sign.put(e.getPlayer(), s);
				return;
			}
		}
	}
	
	@EventHandler
	public void onCreate(SignChangeEvent e) {
		int i = 0;
		try {
			// If the fourth line is not a number, a "[SB]" sign is broken and i stays 0.
			i = Integer.parseInt(e.getLine(3));
		} catch (NumberFormatException e2) {
			if(e.getLine(0).equalsIgnoreCase("[SB]"))
				e.getBlock().breakNaturally();
		}
		// The second line must repeat the fourth, e.g. lines "[SB]", "2", "", "2" become prefix,
		// empty text, waiting text, "» 2 «".
		if(e.getLine(0).equalsIgnoreCase("[SB]") && e.getLine(1).equalsIgnoreCase("" + i)) {
			e.setLine(0, Main.pr);
			e.setLine(1, Main.sEmpty);
			e.setLine(2, Main.sWp);
			e.setLine(3, "» "+ i +" «");
		}
	}
	
	
	@EventHandler
	public void onCommandPer(PlayerCommandPreprocessEvent e) {
		// The whole lowercased message must match, so "/SB Leave" passes while "/sb leave now" is
		// cancelled.
		if(BoxenManager.getManager().isinBox(e.getPlayer()) && !e.getMessage().toLowerCase().matches("/(sb|screenbox) leave"))
			e.setCancelled(true);
	}

}
