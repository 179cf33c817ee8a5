// Stand-in for Bukkit's scheduler: 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<long[], Runnable> tasks = new LinkedHashMap<>();
	private long now;
	private int count;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(new long[] {now + Math.max(1, delay), period, ++count}, task);
		return count;
	}

	public void cancelTask(int id) {
		tasks.keySet().removeIf(at -> at[2] == id);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	/**
	 * Runs only when the harness calls it, not on its own clock.
	 */
	public void tick() {
		now++;
		for (Map.Entry<long[], Runnable> task : new ArrayList<>(tasks.entrySet())) {
			long[] at = task.getKey();
			if (at[0] == now) {
				task.getValue().run();
				if (at[1] > 0)
					at[0] += at[1];
				else
					tasks.remove(at);
			}
		}
	}
}
