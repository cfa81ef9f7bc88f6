package IxroDor.subsystems.partySystem;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;

/**
 * A leader plus a set of member entities; every instance registers itself in companionRegister
 * when it is built.
 */
public class Companion
{
	// Who the pets represent.
	private LivingEntity leader;
	
	// Who the pets are.
	private HashSet<LivingEntity> members = new HashSet<LivingEntity>();
	
	// The core group.
	private static HashSet<Companion> companionRegister = new HashSet<Companion>();
	
	
	
	/**
	 * Creates a new companion set
	 * @param creator
	 */
	public Companion(LivingEntity creator)
	{
		leader = creator;
		companionRegister.add(this);
	}
	
	/**
	 * Adds a living entity as a companion.
	 * @param newCompanion
	 */
	public void addCompanion(LivingEntity newCompanion)
	{
		members.add(newCompanion);
	}
	
	/**
	 * Removes a living entity as a companion.
	 * @param removed
	 */
	public void removeCompanion(LivingEntity removed)
	{
		members.remove(removed);
	}
	
	/**
	 * Checks if the entity has companions.
	 * @param entity
	 * @return
	 */
	public static boolean hasCompanions(LivingEntity entity)
	{
		for(Companion i : companionRegister)
		{
			// Compares by identity, so only the same entity object counts as a match.
			if(i.leader == entity)
				return true;
		}
		return false;
	}
	
	/**
	 * Checks if the entity is a companion.
	 * @param entity
	 * @return
	 */
	public static boolean isCompanion(LivingEntity entity)
	{
		for(Companion i : companionRegister)
		{
			for(LivingEntity j : i.members)
			{
				if(j == entity)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Gets the companions of an entity (or null if there are none/cannot be found.)
	 * @param entity
	 * @return
	 */
	public static Companion getCompanions(LivingEntity entity)
	{
		for(Companion i : companionRegister)
		{
			if(i.leader == entity)
				return i;
			// A leader is found before its members are searched; an entity present in several
			// groups resolves to the first one the iteration reaches.
			for(LivingEntity j : i.members)
			{
				if(j == entity)
					return i;
			}
		}
		Bukkit.getPluginManager().getPlugin("IxroDor").getLogger().warning("Unable to find companions for the specified LivingEntity.  Have you checked they exist?");
		return null;
	}
	
	/**
	 * Removes every companion following the entity and unregisters the group.
	 * @param player
	 */
	public void killCompanions(LivingEntity player)
	{
		// Works from the given entity's own group, not from this instance's, so the group that is
		// removed depends on the argument alone.
		if(Companion.hasCompanions(player))
		{
			Companion currentCompanion = Companion.getCompanions(player);
	
			for(LivingEntity i : currentCompanion.members)
				i.remove();
			companionRegister.remove(currentCompanion);
		}
	}
	
	/**
	 * Creates a new companion (if they do not have one, otherwise adds to the current companion set) and registers them as a follower.
	 * @param player
	 * @param entities
	 */
	public static void createCompanions(LivingEntity player, HashSet<LivingEntity> entities)
	{
		Companion currentCompanion;
		// Reuses the leader's existing group so one leader never gets a second group.
		if(Companion.hasCompanions(player))
		{
			currentCompanion = Companion.getCompanions(player);
		}
		else
			 currentCompanion = new Companion(player);
		for(LivingEntity i : entities)
			currentCompanion.addCompanion(i);
	}
	
	/**
	 * As above, but also removes the companions after a certain amount of time.
	 * @param player
	 * @param entities
	 * @param time
	 */
	public static void createCompanions(final LivingEntity player, HashSet<LivingEntity> entities, long time)
	{
		Companion currentCompanion;
		if(Companion.hasCompanions(player))
			currentCompanion = Companion.getCompanions(player);
		else
			 currentCompanion = new Companion(player);
		for(LivingEntity i : entities)
			currentCompanion.addCompanion(i);
		
		final Companion lastCompanion = currentCompanion;
		// Only the members the group has now are removed, not those added after this call.
		final HashSet<LivingEntity> timedMembers = new HashSet<LivingEntity>(currentCompanion.members);
		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("IxroDor"), new Runnable()
		{
			public void run()
			{
				for(LivingEntity i : timedMembers)
					if(lastCompanion.members.remove(i))
						i.remove();
				if(lastCompanion.members.isEmpty())
					companionRegister.remove(lastCompanion);
			}
		}, time * 20);
	}
	
	/**
	 * Checks if two entities are companions (both must exist)
	 * @param first
	 * @param second
	 * @return
	 */
	public static boolean checkCompanions(LivingEntity first, LivingEntity second)
	{
		if((Companion.isCompanion(first) || Companion.hasCompanions(first)) && (Companion.isCompanion(second) || Companion.hasCompanions(second)))
		{
			// Looks up the group from the first entity; if that entity belongs to several groups,
			// only the first match is checked.
			Companion currentCompanion = Companion.getCompanions(first);
			if(currentCompanion.leader == second || currentCompanion.members.contains(second))
				return true;
		}
		return false;
	}
}
