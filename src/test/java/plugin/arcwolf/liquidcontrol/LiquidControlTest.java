/*
 * Feeds scripted lines through the Server stub and checks only what it prints or logs, so the
 * plug-in is tested from outside. Each run builds a new server, which enables the plug-in, plays
 * the lines and disables it at the end of input. The lines join players, grant nodes, run
 * commands, place, empty and fill blocks and ask fluid to flow. A flow line prints cancelled when
 * the plug-in holds that spot and flowed when it does not.
 */
package plugin.arcwolf.liquidcontrol;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the plug-in through the stand-in server, as its start does. */
class LiquidControlTest {
    /**
     * Joins alice as an op and has her stop flow; with no permission plug-in loaded, op is enough,
     * as permissionPluginsDecideInOrder shows.
     */
    static final String STOP = "join alice op\nalice /flowoff\n";
    static final String STOPPED = "[alice] Fluid Flow [Stopped] To restart type: /flowon\n";

    @BeforeEach
    void clear() {
        // stoppedLiquid is static, so without this the spots held in one test would still be held
        // in the next.
        LiquidControl.stoppedLiquid.clear();
    }

    /** What the server prints for the lines, with each flow's target left out. */
    static String run(String lines, String... plugins) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new Server(new PrintStream(bytes, true), plugins).run(new BufferedReader(new StringReader(lines)));
        // Flow lines read "flow SOURCE -> TARGET cancelled"; dropping " -> TARGET" leaves, for
        // example, "flow 1,1,1 cancelled".
        return bytes.toString().replaceAll(" -> \\S+", "");
    }

    @Test
    void enablingLogsThePermissionPluginFound() throws Exception {
        List<String> logged = new ArrayList<String>();
        // ArrayList.add returns true, so the filter lets every record through while it collects
        // each message.
        LiquidControl.LOGGER.setFilter(record -> logged.add(record.getMessage()));
        // Each run enables the plug-in and disables it at the end of input, so the two runs each
        // log detection, enabled and disabled.
        run("", "GroupManager", "Permissions");
        run("");
        LiquidControl.LOGGER.setFilter(null);
        String enabled = "LiquidControl version 1.0 is enabled!", disabled = "LiquidControl version 1.0 is disabled!";
        assertEquals(List.of("GroupManager detected, LiquidControl permissions enabled...", enabled, disabled,
                "Permissions not detected, LiquidControl in OPs mode...", enabled, disabled), logged);
    }

    @Test
    void flowoffStopsOnceAndNotForTheConsole() throws Exception {
        // A second /flowoff from alice prints nothing, and the console is refused.
        assertEquals(STOPPED + "[console] Not a console command\n", run(STOP + "alice /flowoff\nconsole /flowoff\n"));
    }

    @Test
    void flowonReleasesOnlyAStoppedPlayer() throws Exception {
        // Bob never stopped flow, so his /flowon prints nothing, and the water alice placed stays
        // held until her own /flowon.
        assertEquals(STOPPED + "[alice] Fluid Flow [Started]\nflow 1,1,1 flowed\n",
                run(STOP + "join bob op\nalice place 1 1 1 WATER\nbob /flowon\nalice /flowon\nflow 1 1 1 UP\n"));
    }

    static boolean stops(String lines, String... plugins) throws Exception {
        // alice joins without op, so /flowoff succeeds only when the given lines grant her the
        // node in the plug-in that decides.
        return run("join alice\n" + lines + "alice /flowoff\n", plugins).equals(STOPPED);
    }

    @Test
    void permissionPluginsDecideInOrder() throws Exception {
        String permissions = "grant alice liquidcontrol.use Permissions\n", bukkit = "grant alice liquidcontrol.use\n";
        // With GroupManager loaded, only its grant counts. With only Permissions, Bukkit's own
        // grant fails. With a plug-in named PermissionsBukkit, Bukkit's grant works and op does
        // not. With none, op works.
        assertTrue(stops("grant alice liquidcontrol.use GroupManager\n", "GroupManager", "Permissions"));
        assertFalse(stops(permissions + bukkit, "GroupManager", "Permissions"));
        assertTrue(stops(permissions, "Permissions"));
        assertFalse(stops(bukkit, "Permissions"));
        assertTrue(stops(bukkit, "PermissionsBukkit"));
        assertFalse(stops("join alice op\n", "PermissionsBukkit"));
        assertTrue(stops("join alice op\n"));
        // Here /flowoff is refused, so nothing is held and the placed water flows.
        assertEquals("flow 1,1,1 flowed\n", run("join alice\nalice /flowoff\nalice place 1 1 1 WATER\nflow 1 1 1 UP\n"));
    }

    @Test
    void bucketWaterIsHeldOnTheClickedFaceNeighbour() throws Exception {
        String lines = STOP, expected = STOPPED;
        // Emptying against 10 64 5 holds the neighbour on the clicked face, found by the BlockFace
        // offsets: EAST adds -1 to z, giving 10 64 4.
        for (String spot : new String[] { "EAST 10 64 4", "WEST 10 64 6", "NORTH 9 64 5", "SOUTH 11 64 5",
                "UP 10 65 5", "DOWN 10 63 5" }) {
            String[] word = spot.split(" ", 2);
            lines += "alice empty 10 64 5 " + word[0] + "\nflow " + word[1] + " UP\n";
            expected += "flow " + word[1].replace(' ', ',') + " cancelled\n";
        }
        assertEquals(expected, run(lines));
    }

    @Test
    void placedFluidIsHeldUntilBuiltOver() throws Exception {
        // All four fluids are held where placed; building STONE over 1 1 1 releases that spot, so
        // only it flows.
        assertEquals(STOPPED + "flow 1,1,1 flowed\nflow 2,1,1 cancelled\nflow 3,1,1 cancelled\nflow 4,1,1 cancelled\n",
                run(STOP + "alice place 1 1 1 WATER\nalice place 2 1 1 STATIONARY_WATER\nalice place 3 1 1 LAVA\n"
                        + "alice place 4 1 1 STATIONARY_LAVA\nalice place 1 1 1 STONE\n"
                        + "flow 1 1 1 UP\nflow 2 1 1 UP\nflow 3 1 1 UP\nflow 4 1 1 UP\n"));
    }

    @Test
    void fillingABucketReleasesTheSpot() throws Exception {
        assertEquals(STOPPED + "flow 1,1,1 flowed\n",
                run(STOP + "alice place 1 1 1 WATER\nalice fill 1 1 1\nflow 1 1 1 UP\n"));
    }

    @Test
    void quittingReleasesOnlyThatPlayersSpots() throws Exception {
        // After bob quits, alice's water at 1 1 1 is still held; it flows only once alice quits.
        assertEquals(STOPPED + STOPPED.replace("alice", "bob") + "flow 1,1,1 cancelled\nflow 1,1,1 flowed\n",
                run(STOP + "join bob op\nbob /flowoff\nalice place 1 1 1 WATER\nbob place 2 1 1 WATER\nbob quit\n"
                        + "flow 1 1 1 UP\nalice quit\nflow 1 1 1 UP\n"));
    }
}
