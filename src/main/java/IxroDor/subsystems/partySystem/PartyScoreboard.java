package IxroDor.subsystems.partySystem;

import IxroDor.Main;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class PartyScoreboard
{
	/**
	 * Sends the board to everyone on the server.
	 */
	public static void sendScoreboards()
	{
		// check for scoreboard support.
		if(!Main.scoreboardUse)
			return;
		
		// get scoreboard manager
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		
		// make an empty scoreboard
		Scoreboard empty = manager.getNewScoreboard();
		
		// send it to everyone.
		for(Player i : Bukkit.getServer().getOnlinePlayers())
			i.setScoreboard(empty);
		
		// Empty parties still pass through this loop and get a board that nobody is sent.
		Iterator<Party> currentParty = Party.parties.iterator();
		
		// For each party, create a scoreboard and send it to all players in it.
		while(currentParty.hasNext())
		{
			Party p = currentParty.next();
			Scoreboard board = manager.getNewScoreboard();
			Objective objective = board.registerNewObjective("partyBoard", "dummy", ChatColor.BOLD + "" + ChatColor.DARK_GREEN + "Party Members (" + p.Members.size() + ")");
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				
			// Set the names.
			int i = 0;
			for(String name : p.Members)
			{
				Score score = objective.getScore(name);
				// Scores count up from 0 in HashSet order, so the sidebar order is not
				// alphabetical.
				score.setScore(i++);
			}
			
			// Send the scoreboard to every player.
			for(String name : p.Members)
			{
				Player player = Party.getPlayer(name);
				if (player != null)
					player.setScoreboard(board);
			}
		}
	}
}
