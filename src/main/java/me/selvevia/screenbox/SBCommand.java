/*
 * Runs /screenbox for players and branches on the argument count: none prints help, one runs
 * setBox, setEndLocation or leave, and two runs join or remove. Subcommand names are matched
 * case-insensitively. Unknown names get no reply, and non-player senders are told the command is
 * for players only.
 */
package me.selvevia.screenbox;

import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SBCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
					Player p = (Player) sender;
					if (args.length == 0) {
						p.sendMessage("§c======§8[§4Screen§rBox§8]§c=======");
						p.sendMessage("§8/sb setBox");
						p.sendMessage("§8/sb remove");
						p.sendMessage("§8/sb leave");
						p.sendMessage("§8/sb join <ID>");
						p.sendMessage("§c======§8[§4Screen§rBox§8]§c=======");
					}
					if (args.length == 1) {
						if(args[0].equalsIgnoreCase("setBox")) {
							// The new box spawns where the player stands; BoxenManager picks its
							// id.
							BoxenManager.getManager().createBox(p.getLocation());
							p.sendMessage(Main.pr + Main.m9);
						}
						if(args[0].equalsIgnoreCase("setEndLocation")) {
							Locations.setLocation("End", p.getLocation(), true);
							p.sendMessage(Main.pr + Main.m9);
						}
						// Does nothing for a player who is in no box.
						if(args[0].equalsIgnoreCase("leave")) {
							if(BoxenManager.getManager().isinBox(p)) {
								BoxenManager.getManager().removePlayer(p);
								p.sendMessage(Main.pr + Main.m8);
								// Only direct sign admissions have an entry here, so a queued
								// player's leave resets no sign.
								if(BoxListener.sign.containsKey(p)) {
									Sign s = BoxListener.sign.get(p);
									s.setLine(1, Main.sEmpty);
									s.update();
									BoxListener.sign.remove(p);
								}
							}
						}
					}
					if (args.length == 2) {
						if (args[0].equalsIgnoreCase("Join")) {
							// Returning false makes Bukkit show the command's usage text.
							if(BoxenManager.getManager().isinBox(p))
								return false;
							int num = 0;
							try {
							    // A non-numeric id sends message 1 and stops.
							    num = Integer.parseInt(args[1]);
							} catch (NumberFormatException e) {
								p.sendMessage(Main.pr + Main.m1);
								return true;
							}
							BoxenManager.getManager().addPlayer(p, num);
							return true;
						}
						if(args[0].equalsIgnoreCase("remove")) {
							int num = 0;
							try {
							    num = Integer.parseInt(args[1]);
							} catch (NumberFormatException e) {
								p.sendMessage(Main.pr + Main.m1);
								return true;
							}
							// Ids of boxes that do not exist are ignored without a message.
							BoxenManager.getManager().removeBox(num);
						}
					}		
				} else {
					sender.sendMessage("Only for Players!");
				}
		return true;
	}

}
