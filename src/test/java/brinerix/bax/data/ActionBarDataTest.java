/*
 * Checks how ActionBarData reads stats from an action bar string, and how stripEnabled removes the
 * segments the config chooses. update parses health, mana, defense, true defense and overflow mana
 * into static getters, and reset sets them all to zero. setUp resets the data after starting the
 * client. tearDown puts new default hide and status-bar objects into the shared config, because
 * the tests change their fields.
 */
package brinerix.bax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.network.chat.Component;

import brinerix.bax.BaxClient;
import brinerix.bax.TestClient;
import brinerix.bax.config.BaxConfig;

class ActionBarDataTest {
    /**
     * A bar of five segments separated by five spaces, with colour codes and numbers that use
     * thousands commas.
     */
    private static final String BAR = "\u00A7c1,234/2,000\u2764+15\u2582     \u00A7a250\u00A7a\u2748 Defense     "
            + "\u00A7f12\u2742 True Defense     \u00A7b300/600\u270E Mana \u00A73120\u02AC";

    @BeforeEach
    void setUp() {
        TestClient.start();
        ActionBarData.reset();
    }

    @AfterEach
    void tearDown() {
        BaxClient.config.misc.hideActionBarElements = new BaxConfig.Misc.HideActionBarElements();
        BaxClient.config.statusBars = new BaxConfig.StatusBars();
    }

    /**
     * The order matches the lists asserted below: health, max health, mana, max mana, defense,
     * true defense, overflow mana.
     */
    private static List<Integer> stats() {
        return List.of(ActionBarData.getHealth(), ActionBarData.getMaxHealth(), ActionBarData.getMana(),
                ActionBarData.getMaxMana(), ActionBarData.getDefense(), ActionBarData.getTrueDefense(),
                ActionBarData.getOverflowMana());
    }

    @Test
    void updateParsesEachStatWithCommasColoursAndGlyphs() {
        ActionBarData.update(BAR);
        assertEquals(List.of(1234, 2000, 300, 600, 250, 12, 120), stats());
        // A second bar format, with other glyphs and two-space gaps; here the pair 5/10 is read as
        // mana, 3 as true defense and 4 as overflow mana.
        ActionBarData.update("\u00A7c99/100\uE010  \u00A7a7\uE008 Defense  5/10\uE003  3\uE027  4\uE017");
        assertEquals(List.of(99, 100, 5, 10, 7, 3, 4), stats());
        // A bar without a segment keeps that stat; digits past the int range read as 0.
        ActionBarData.update("3,000,000,000/10\u2764");
        // 3,000,000,000 is larger than Integer.MAX_VALUE (2,147,483,647), so health reads 0, while
        // the max health of 10 is still taken from the same segment.
        assertEquals(List.of(0, 10, 5, 10, 7, 3, 4), stats());
    }

    @Test
    void resetClearsTheStatsAndForcesTheSameBarToBeParsedAgain() {
        ActionBarData.update(BAR);
        ActionBarData.reset();
        assertEquals(List.of(0, 0, 0, 0, 0, 0, 0), stats());
        // After reset, the identical bar must be parsed again and give 1234.
        ActionBarData.update(BAR);
        assertEquals(1234, ActionBarData.getHealth());
    }

    @Test
    void theShownBarDropsTheSegmentsTheConfigHidesOrShowsAsBars() {
        // With nothing hidden, the only change is that each five-space gap shrinks to two.
        assertEquals(BAR.replace("     ", "  "), ActionBarData.stripEnabled(BAR));
        BaxConfig.Misc.HideActionBarElements hide = BaxClient.config.misc.hideActionBarElements;
        hide.hideDefense = true;
        hide.hideOverflowMana = true;
        // Hiding defense and overflow mana removes those two segments along with their gaps.
        assertEquals("\u00A7c1,234/2,000\u2764+15\u2582  \u00A7f12\u2742 True Defense  \u00A7b300/600\u270E Mana",
                ActionBarData.stripEnabled(BAR));
        hide.hideTrueDefense = true;
        BaxClient.config.statusBars.healthBar.enabled = true;
        BaxClient.config.statusBars.manaBar.enabled = true;
        // When the remaining text segments are hidden and health and mana are shown as bars,
        // nothing is left.
        assertEquals("", ActionBarData.stripEnabled(BAR));

        // Through the mod's action bar hook, as the server sends it.
        Component shown = ClientReceiveMessageEvents.MODIFY_GAME.invoker().modifyReceivedGameMessage(Component.literal(BAR), true);
        assertEquals("", shown.getString());
        // The hook returns the emptied text, yet it still passes the full bar to the parser, so
        // health reads 1234.
        assertEquals(1234, ActionBarData.getHealth());
    }
}
