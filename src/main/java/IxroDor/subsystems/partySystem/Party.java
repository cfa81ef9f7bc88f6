package IxroDor.subsystems.partySystem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Members are stored by player name and not by UUID, so a name change breaks membership.
 */
public class Party
{
	// All members of the party
	public HashSet<String> Members = new HashSet<String>();
	
	// All parties in general
	public static HashSet<Party> parties = new HashSet<Party>();

	/**
	 * Maps names to the party they were invited to.
	 */
	public static HashMap<String, Party> invitations = new HashMap<String, Party>();

	// Instance it.
	public Party(String name)
	{
		Members.add(name);
		// Every party is kept in parties even after it has been emptied; an emptied party simply
		// matches no one.
		parties.add(this);
	}
	
	/**
	 * Creates a new party.
	 * @param name
	 * @return
	 */
	public static Party create(String name)
	{
		return new Party(name);
	}
	
	/**
	 * Addes a player to the party.
	 * @param invited
	 */
	public void invite(String invited)
	{
		// Adds the name straight away, with no acceptance step, then refreshes every scoreboard.
		Members.add(invited);
		PartyScoreboard.sendScoreboards();
	}
	
	/**
	 * Removes a player from the party, and disbands if there aren't enough members in it.
	 * @param removed
	 */
	public void leave(String removed)
	{
		if(Members.contains(removed))
		{
			Members.remove(removed);
			// A party of one is pointless, so the last remaining member is dropped too.
			if(Members.size() <= 1)
				Members.clear();
			PartyScoreboard.sendScoreboards();
		}
	}
	
	/**
	 * Returns true if both players are in the same party. Returns false if this isn't the case.
	 * @param firstName
	 * @param secondName
	 * @return
	 */
	public static boolean checkParty(String firstName, String secondName)
	{
		Iterator<Party> currentParty = parties.iterator();
		while(currentParty.hasNext())
		{
			Party p = currentParty.next();
			if(p.Members.contains(firstName) && p.Members.contains(secondName))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Removes a player from the party.
	 * @param name
	 */
	public static void quit(String name)
	{
		Iterator<Party> currentParty = parties.iterator(); // Check all parties.
		while(currentParty.hasNext())
		{
			Party p = currentParty.next();
			if(p.Members.contains(name))
			{
				p.Members.remove(name);
				// Every party holding the name is updated, not just the first.
				if(p.Members.size() <= 1)
					p.Members.clear();
				PartyScoreboard.sendScoreboards(); // Refresh the scoreboard.
			}
		}
	}

	/**
	 * Returns true if the player is in a party, false if not.
	 * @param name
	 * @return
	 */
	public static boolean isInParty(String name)
	{
		Iterator<Party> currentParty = parties.iterator(); // check all parties
		while(currentParty.hasNext())
		{
			Party p = currentParty.next();
			if(p.Members.contains(name))
				return true; // Player is in a party, return true and stop looking.
		}
		
		return false; // Player is not in a party, return false.
	}
	
	/**
	 * Returns a player's current party, or null if they're in none.
	 * @param name
	 * @return
	 */
	public static Party getParty(String name)
	{
		Iterator<Party> currentParty = parties.iterator();// Check all parties
		while(currentParty.hasNext())
		{
			Party p = currentParty.next();
			if(p.Members.contains(name))
				return p; // Player is in current party, return it.
		}
		
		return null; // Player is not in a party, return null.
	}
	

	/**
	 * Returns player as if they exist on the server, and null if not.
	 * @param name
	 * @return
	 */
	public static Player getPlayer(String name)
	{
		for(Player i : Bukkit.getServer().getOnlinePlayers())
		{
			// The name is matched ignoring case, whereas party membership is matched with exact
			// case.
			if(i.getName().equalsIgnoreCase(name))
				return i;
		}
		return null;
	}
}
