// Stands in for the Bukkit API: loot is generated for a container; the stand-in world never fires it.
package org.bukkit.event.world;

import org.bukkit.event.Event;

public class LootGenerateEvent extends Event {
}
