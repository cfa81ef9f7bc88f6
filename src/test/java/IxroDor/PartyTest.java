/*
 * Checks the /party command: invite, accept, decline, leave and show. It also checks the sidebar
 * each member gets, that members cannot damage each other, the error messages and tab completion.
 * Every player joins fresh in each test, and the checks read the lines each player is sent.
 */
package IxroDor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Tests the /party command: invitations, the members' sidebar and no hits between members. */
class PartyTest extends ServerTest {
    @Test
    void inviteAcceptShowNoHitsAndLeave() {
        String out = server.run("join alice", "join bob", "join carol", "alice /party invite bob");
        // The invitation reaches bob as two lines, the second naming the accept and decline
        // subcommands.
        assertTrue(out.contains("[bob] You have been invited to join alice's party.\n[bob]  Do /party accept or /party decline"), out);
        out = server.run("bob /party accept", "alice /party show", "alice hit bob", "alice hit carol");
        assertTrue(out.contains("[alice] sidebar: Party Members (2): alice, bob"), out);
        assertTrue(out.contains("[bob] sidebar: Party Members (2): alice, bob"), out);
        // The member list prints bob before alice.
        assertTrue(out.contains("[alice] Currently in a party with: [bob, alice]"), out);
        // alice's hit on party member bob is cancelled (health stays 20), while carol, outside the
        // party, takes 1 damage.
        assertTrue(out.contains("damage to bob cancelled, health 20.0"), out);
        assertTrue(out.contains("carol took 1.0 damage, health 19.0"), out);
        out = server.run("bob /party leave", "alice /party show");
        // Once bob leaves, alice is alone and is no longer in a party: her sidebar is cleared.
        assertTrue(out.contains("[alice] sidebar: none"), out);
        assertTrue(out.contains("[alice] You are not in a party and have no invitations"), out);
    }

    @Test
    void errorsDeclineAndTab() {
        // Runs an unknown target, accept and leave with nothing pending, a duplicate invite, show
        // with a pending invite, and accept after declining, then tab completion.
        String out = server.run("join dave", "join erin", "dave /party invite nobody", "erin /party accept", "erin /party leave",
                "dave /party invite erin", "dave /party invite erin", "erin /party show", "erin /party decline", "erin /party accept",
                "dave tab /party ");
        assertTrue(out.contains("[dave] /party <invite <player>|accept|decline|leave|show>"), out);
        assertTrue(out.contains("[erin] No pending party invitations\n[erin] Not in a party"), out);
        assertTrue(out.contains("[dave] This player already has a pending party invitation"), out);
        assertTrue(out.contains("[erin] You have been invited to join a party with: [dave]"), out);
        assertTrue(out.contains("[erin] Declined to join party\n[erin] No pending party invitations"), out);
        assertTrue(out.contains("[dave] tab: invite, leave, accept, decline, show"), out);
        // One player can invite two others. erin declines and fay accepts, so the party has 2
        // members.
        out = server.run("join fay", "dave /party invite erin", "dave /party invite fay", "erin /party decline", "fay /party accept");
        assertTrue(out.contains("[fay] sidebar: Party Members (2): "), out);
    }

    @Test
    void acceptAfterAMemberQuit() {
        // hal quits after joining. ivy accepts once, and her second accept finds nothing pending.
        String out = server.run("join gus", "join hal", "join ivy", "gus /party invite hal", "hal /party accept", "quit hal",
                "gus /party invite ivy", "ivy /party accept", "ivy /party accept");
        assertFalse(out.contains("Error"), out);
        // The sidebar counts three members, hal included, although he is offline.
        assertTrue(out.contains("[ivy] sidebar: Party Members (3): "), out);
        assertTrue(out.contains("[ivy] No pending party invitations"), out);
    }
}
