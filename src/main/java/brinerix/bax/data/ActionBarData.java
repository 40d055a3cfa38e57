/*
 * Parses player stats out of action bar text and removes chosen stat segments from it for display.
 * update caches the last raw string and, when it changes, passes it through
 * StringUtils.noColorCodes. It then runs five regexes that fill the static health, mana, defense,
 * true defense and overflow mana fields read by the getters, and reset zeroes them. stripEnabled
 * works on the raw coloured text and uses BaxClient.config to decide which segments to drop.
 */
package brinerix.bax.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import brinerix.bax.BaxClient;
import brinerix.bax.config.BaxConfig;
import brinerix.bax.utils.StringUtils;

public final class ActionBarData {
    /**
     * Last raw text seen by update; starting empty means the first non-empty bar is always parsed.
     */
    private static String lastActionBar = "";

    /**
     * Stats keep their last parsed value: a bar that lacks a segment leaves the matching fields
     * unchanged rather than zeroing them.
     */
    private static int health = 0;
    private static int maxHealth = 0;
    private static int mana = 0;
    private static int maxMana = 0;
    private static int defense = 0;
    private static int trueDefense = 0;
    private static int overflowMana = 0;

    // Each class matches both the plain symbol and the Skyblock glyph.
    private static final String HEALTH_SYM = "[\u2764" + SkyblockGlyphs.HEALTH + "]";
    private static final String MANA_SYM = "[\u270E" + SkyblockGlyphs.INTELLIGENCE + "]";
    private static final String DEFENSE_SYM = "[\u2748" + SkyblockGlyphs.DEFENSE + "]";
    private static final String TRUE_DEFENSE_SYM = "[\u2742" + SkyblockGlyphs.TRUE_DEFENSE + "]";
    private static final String OVERFLOW_SYM = "[\u02AC" + SkyblockGlyphs.OVERFLOW_MANA + "]";

    /**
     * Numbers may contain commas and must sit directly before the symbol. For 1,234/2,000 followed
     * by the health symbol, group 1 is 1,234 and group 2 is 2,000.
     */
    private static final Pattern HEALTH_PATTERN = Pattern.compile("([\\d,]+)/([\\d,]+)" + HEALTH_SYM);
    private static final Pattern MANA_PATTERN = Pattern.compile("([\\d,]+)/([\\d,]+)" + MANA_SYM);
    private static final Pattern DEFENSE_PATTERN = Pattern.compile("([\\d,]+)" + DEFENSE_SYM);
    private static final Pattern TRUE_DEFENSE_PATTERN = Pattern.compile("([\\d,]+)" + TRUE_DEFENSE_SYM);
    private static final Pattern OVERFLOW_PATTERN = Pattern.compile("([\\d,]+)" + OVERFLOW_SYM);

    private ActionBarData() {}

    /**
     * Identical text is skipped, so a repeated bar costs only one string comparison.
     */
    public static void update(String text) {
        if (text.equals(lastActionBar)) return;
        lastActionBar = text;
        parseStats(StringUtils.noColorCodes(text));
    }

    private static void parseStats(String clean) {
        Matcher m = HEALTH_PATTERN.matcher(clean);
        // Only the first match of each pattern is used.
        if (m.find()) {
            health = parseCommaInt(m.group(1));
            maxHealth = parseCommaInt(m.group(2));
        }

        m = MANA_PATTERN.matcher(clean);
        if (m.find()) {
            mana = parseCommaInt(m.group(1));
            maxMana = parseCommaInt(m.group(2));
        }

        m = DEFENSE_PATTERN.matcher(clean);
        if (m.find()) {
            defense = parseCommaInt(m.group(1));
        }

        m = TRUE_DEFENSE_PATTERN.matcher(clean);
        if (m.find()) {
            trueDefense = parseCommaInt(m.group(1));
        }

        m = OVERFLOW_PATTERN.matcher(clean);
        if (m.find()) {
            overflowMana = parseCommaInt(m.group(1));
        }
    }

    /**
     * Drops commas before parsing. A number past Integer.MAX_VALUE, such as 3,000,000,000, throws
     * and yields 0.
     */
    private static int parseCommaInt(String s) {
        try {
            return Integer.parseInt(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getHealth() { return health; }
    public static int getMaxHealth() { return maxHealth; }
    public static int getMana() { return mana; }
    public static int getMaxMana() { return maxMana; }
    public static int getDefense() { return defense; }
    public static int getTrueDefense() { return trueDefense; }
    public static int getOverflowMana() { return overflowMana; }

    /**
     * Clearing lastActionBar makes the next update parse even if its text equals the last bar.
     */
    public static void reset() {
        lastActionBar = "";
        health = 0;
        maxHealth = 0;
        mana = 0;
        maxMana = 0;
        defense = 0;
        trueDefense = 0;
        overflowMana = 0;
    }

    /**
     * Unlike parseStats, this runs on coloured text, so cc allows codes between the number and the
     * symbol. Health and mana segments go when their status bar is enabled or the matching hide
     * option is set.
     */
    public static String stripEnabled(String text) {
        BaxConfig cfg = BaxClient.config;
        // Any run of color codes
        String cc = "(?:§.)*";
        String clean = text;
        // The health segment also takes an optional trailing plus-amount followed by one of the
        // block characters U+2581 to U+2586.
        if (cfg.statusBars.healthBar.enabled || cfg.misc.hideActionBarElements.hideHealth)
            clean = clean.replaceAll(cc + "[\\d,]+/[\\d,]+" + cc + HEALTH_SYM + "(?:\\+[\\d,]+[\u2581-\u2586])?", "");

        if (cfg.misc.hideActionBarElements.hideOverflowMana)
            clean = clean.replaceAll(cc + "[\\d,]+" + cc + OVERFLOW_SYM, "");
        // The mana match lazily extends to the next run of two or more whitespace characters or to
        // the end, so any text after the mana symbol within that segment goes too.
        if (cfg.statusBars.manaBar.enabled || cfg.misc.hideActionBarElements.hideMana)
            clean = clean.replaceAll(cc + "[\\d,]+/[\\d,]+" + cc + MANA_SYM + "[\\s\\S]*?(?=\\s{2,}|$)", "");
        if (cfg.misc.hideActionBarElements.hideDefense)
            clean = clean.replaceAll(cc + "[\\d,]+" + cc + DEFENSE_SYM + cc + " Defense", "");
        if (cfg.misc.hideActionBarElements.hideTrueDefense)
            clean = clean.replaceAll(cc + "[\\d,]+" + cc + TRUE_DEFENSE_SYM + cc + " True Defense", "");

        // Removal leaves wide gaps, so runs of three or more whitespace characters become two
        // spaces and the ends are trimmed; five spaces between segments become two.
        return clean.replaceAll("\\s{3,}", "  ").trim();
    }
}
