/*
 * Handles /party invite, accept, decline, leave and show using shared static state in Party. That
 * state is an invitations map from invitee name to the inviter's Party, plus parties looked up by
 * member name. An invite creates a party for the inviter if needed, records the pending invitation
 * and sends the invitee clickable text that runs accept or decline. Accept joins the party and
 * decline may empty a party that has only its creator. Returning false makes Bukkit print the
 * command's usage.
 */
package IxroDor.commands;

import IxroDor.subsystems.partySystem.Party;

import java.util.HashSet;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PartyCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // A snapshot of online names is used to check an invite target; the name must match
        // exactly, including case.
        HashSet<String> onlinePlayers = new HashSet<>();
        for (Player i: Bukkit.getServer().getOnlinePlayers())
            onlinePlayers.add(i.getName());
        if (commandSender instanceof Player) {
            Player player = (Player)commandSender;
            if (label.equalsIgnoreCase("party")) {
                // With no subcommand, false is returned and Bukkit prints the usage.
                if (args.length == 0)
                    return false;
                switch (args[0]) {
                    case "invite":
                        // An invite needs exactly one target name.
                        if (args.length != 2)
                            return false;
                        if (onlinePlayers.contains(args[1])) {
                            // The inviter's first invite creates their party, so the invitation
                            // stored below always points to an existing Party.
                            if (!Party.isInParty(player.getName()))
                                Party.create(player.getName());
                            Party playerParty = Party.getParty(player.getName());
                            // A player can have only one pending invitation, so a second invite is
                            // refused even when it comes from a different party.
                            if (Party.invitations.containsKey(args[1])) {
                                player.sendMessage("This player already has a pending party invitation");
                                return true;
                            }
                            if (Party.isInParty(args[1])) {
                                player.sendMessage("This player is already in a party");
                                return true;
                            }
                            // The key is the invitee's name, because accept and decline look the
                            // invitation up by the name of the player who runs them.
                            Party.invitations.put(args[1], playerParty);
                            Player invited = Party.getPlayer(args[1]);
                            TextComponent acceptText = new TextComponent(ChatColor.translateAlternateColorCodes('&',"&2&l/party accept"));
                            // Clicking makes the invited client run "/party accept", which comes
                            // back into this method as that player with args ["accept"].
                            acceptText.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/party accept"));
                            acceptText.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Press to accept").color(net.md_5.bungee.api.ChatColor.GREEN).italic(true).create()));
                            TextComponent declineText = new TextComponent(ChatColor.translateAlternateColorCodes('&',"&2&l/party decline"));
                            declineText.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/party decline"));
                            declineText.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Press to decline").color(net.md_5.bungee.api.ChatColor.RED).italic(true).create()));
                            String message = "You have been invited to join " + player.getName() + "'s party.\n Do ";
                            // The plain text, the two clickable parts and " or " are sent as one
                            // chat message.
                            invited.spigot().sendMessage(new TextComponent(new BaseComponent[]{new TextComponent(message), acceptText, new TextComponent(" or "), declineText}));
                            return true;
                        }
                        return false;
                    case "accept":
                        if (Party.invitations.containsKey(player.getName())) {
                            Party party = Party.invitations.get(player.getName());
                            // The accepting player's name is passed to party.invite, and the
                            // pending entry is then removed so a repeated accept reports that no
                            // invitation is pending.
                            party.invite(player.getName());
                            Party.invitations.remove(player.getName());
                            return true;
                        }
                        player.sendMessage("No pending party invitations");
                        return true;
                    case "decline":
                        if (Party.invitations.containsKey(player.getName())) {
                            Party party = Party.invitations.get(player.getName());
                            Party.invitations.remove(player.getName());
                            player.sendMessage("Declined to join party");
                            // If the inviter's party has only its creator left and no other
                            // invitation to it is pending, declining clears it, dissolving the
                            // one-member party that the invite created.
                            if (party.Members.size() == 1 && !Party.invitations.containsValue(party)) {
                                // Emptying the member list removes the inviter from their own
                                // party.
                                party.Members.clear();
                            }
                            return true;
                        }
                        player.sendMessage("No pending party invitations");
                        return true;
                    case "leave":
                        if (Party.isInParty(player.getName())) {
                            Party party = Party.getParty(player.getName());
                            // Party.leave handles removing the player from their current party.
                            party.leave(player.getName());
                            return true;
                        }
                        player.sendMessage("Not in a party");
                        return true;
                    case "show":
                        if (Party.isInParty(player.getName())) {
                            Party party = Party.getParty(player.getName());
                            // Members are printed in their collection's bracketed toString form.
                            player.sendMessage("Currently in a party with: " + party.Members);
                            return true;
                        }
                        // A player who is only invited sees the inviting party's current members.
                        if (Party.invitations.containsKey(player.getName())) {
                            Party party = Party.invitations.get(player.getName());
                            player.sendMessage("You have been invited to join a party with: " + party.Members);
                            return true;
                        }
                        player.sendMessage("You are not in a party and have no invitations");
                        return true;
                    default:
                        // An unknown subcommand returns false, so Bukkit prints the usage.
                        return false;
                }
            }
        }
        else
            commandSender.sendMessage("Only players can use this command");
        // Reached for console senders after their message and for labels other than party.
        return false;
    }
}
