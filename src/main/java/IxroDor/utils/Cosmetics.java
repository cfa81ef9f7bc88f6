/*
 * Hides the particles of a potion effect already on an entity by removing it and adding it back
 * with the same type, remaining duration, amplifier and ambient flag.
 */
package IxroDor.utils;

import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Cosmetics {
	
	public static void removePotionEffectParticles(PotionEffect potionEffect, LivingEntity entity) {
		
		int duration = potionEffect.getDuration();
		int amplifier = potionEffect.getAmplifier();
		PotionEffectType type = potionEffect.getType();
		boolean ambient = potionEffect.isAmbient();
		
		entity.removePotionEffect(type);
		entity.addPotionEffect(new PotionEffect(type, duration, amplifier, ambient, false));
		
		
	}
}
