/*
 * Stops plugin-registered items lying on the ground from burning, taking damage or despawning.
 * trackItems takes a generic event, picks a branch by its runtime type, and cancels the event only
 * when checkName accepts the item entity. Config flags are read on every call and can switch each
 * protection off.
 */
package IxroDor.subsystems.protectItems;

import IxroDor.items.ItemRegister;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ItemDespawnEvent;

public class ItemProtector {

	/**
	 * This is a copy of the register's keys taken once at class load, because getAllKeys builds a
	 * new set. Items registered later are not matched.
	 */
	public static HashSet<String> ItemNames = ItemRegister.getRegister().getAllKeys();

	public static boolean checkName(Item i) { // Checks if localized name belongs to a special item.

		if (i.getItemStack().hasItemMeta()) {

			if (ItemNames.contains(i.getItemStack().getItemMeta().getLocalizedName())) {

				// An item needs both a matching localized name and some lore. A vanilla item
				// renamed to a registered name but without lore stays unprotected.
				if (i.getItemStack().getItemMeta().hasLore()) {

					return true;

				}

			}

		}

		return false;

	}

	public static void trackItems(Event event) {

		if (event instanceof EntityCombustEvent) {
			
			// Only the exact string "false" turns protection off. A missing key or any other value
			// leaves it on.
			if ("false".equals(Bukkit.getPluginManager().getPlugin("IxroDor").getConfig().getString("ixrodor.protect_items"))) {
				return;
			}

			EntityCombustEvent destroy = (EntityCombustEvent) event;

			if (destroy.getEntity() instanceof Item) {

				Item i = (Item) destroy.getEntity();

				if (checkName(i)) {
					destroy.setCancelled(true);// Cancels destruction event if the item matches a registered item.
				}

			}

		} else if (event instanceof EntityDamageEvent) {
			
			if ("false".equals(Bukkit.getPluginManager().getPlugin("IxroDor").getConfig().getString("ixrodor.protect_items"))) {
				return;
			}

			EntityDamageEvent damage = (EntityDamageEvent) event;

			if (damage.getEntity() instanceof Item) {

				Item i = (Item) damage.getEntity();

				if (checkName(i)) {
					damage.setCancelled(true);
				}
			}

		} else if (event instanceof ItemDespawnEvent despawn) {

			// Unlike the other two branches, despawning is blocked only when this flag is
			// explicitly "false".
			if ("false".equals(Bukkit.getPluginManager().getPlugin("IxroDor").getConfig().getString("ixrodor.items_despawn"))) {
				if (checkName(despawn.getEntity())) {

					despawn.setCancelled(true);

				}

			}
			
		}

	}

}
