// Stand-in for the Minecraft server, run from the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager plugins = new PluginManager();
	final World world = new World("world");
	final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Block> blocks = new HashMap<>();

	public ConsoleServer() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, List<String>>> declared = (Map) description.get("commands");
		for (String name : declared.keySet()) {
			PluginCommand command = new PluginCommand();
			commands.put(name, command);
			for (String alias : declared.get(name).get("aliases"))
				commands.put(alias, command);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.enable((String) description.get("name"));
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0, 64, 0)));
	}

	public void run(String line) {
		String[] w = line.split(" ", 6);
		// Unlike a real server, time passes only here: "wait 1.5" runs 30 scheduler ticks at once.
		if (w[0].equals("wait")) {
			for (int i = 0; i < 20 * Double.parseDouble(w[1]); i++)
				scheduler.tick();
			return;
		}
		if (w[0].equals("console")) {
			dispatch(message -> System.out.println("[console] " + message), line.substring(8));
			return;
		}
		// Any other first word names a player, made on first use at 0, 64, 0.
		Player p = player(w[0]);
		if (w[1].startsWith("/")) {
			PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, line.substring(w[0].length() + 1));
			plugins.callEvent(e);
			if (!e.isCancelled())
				dispatch(p, e.getMessage().substring(1));
			return;
		}
		if (w[1].equals("perm")) {
			p.addPermission(w[2]);
			return;
		}
		if (w[1].equals("move")) {
			p.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			return;
		}
		Block b = blocks.computeIfAbsent(w[2] + " " + w[3] + " " + w[4], k -> new Block());
		if (w[1].equals("click")) {
			plugins.callEvent(new PlayerInteractEvent(p, b.getType() == Material.AIR ? null : b));
		} else if (w[1].equals("sign")) {
			b.setType(Material.SIGN);
			SignChangeEvent e = new SignChangeEvent(b, Arrays.copyOf((w[5] + "|||").split("\\|", -1), 4));
			plugins.callEvent(e);
			if (b.getType() == Material.SIGN) {
				Sign s = (Sign) b.getState();
				for (int i = 0; i < 4; i++)
					s.setLine(i, e.getLine(i));
				s.update();
			}
		} else {
			throw new IllegalArgumentException(line);
		}
		if (b.getType() == Material.AIR) {
			System.out.println("no sign");
			return;
		}
		Sign s = (Sign) b.getState();
		System.out.println("sign: " + s.getLine(0) + "|" + s.getLine(1) + "|" + s.getLine(2) + "|" + s.getLine(3));
	}

	private void dispatch(CommandSender sender, String command) {
		String[] args = command.split(" ");
		PluginCommand c = commands.get(args[0].toLowerCase());
		if (c == null)
			sender.sendMessage("Unknown command.");
		else
			c.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
	}
}
