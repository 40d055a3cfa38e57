/*
 * Holds char constants in the Unicode private use area, one per stat icon, and has no behaviour of
 * its own.
 */
package brinerix.bax.data;

/**
 * Private-use characters that the Skyblock font draws as stat icons. ActionBarData builds its
 * patterns from HEALTH, INTELLIGENCE (mana), DEFENSE, TRUE_DEFENSE and OVERFLOW_MANA.
 */
public final class SkyblockGlyphs {
    /**
     * As static final chars with constant initializers, these are inlined into the classes that
     * use them, so changing a value needs those classes recompiled too.
     */
    public static final char HEALTH = '\uE010';
    public static final char DEFENSE = '\uE008';
    public static final char TRUE_DEFENSE = '\uE027';
    public static final char STRENGTH = '\uE00D';
    public static final char CRIT_CHANCE = '\uE02C';
    public static final char CRIT_DAMAGE = '\uE007';
    public static final char ATTACK_SPEED = '\uE001';
    public static final char FEROCITY = '\uE00B';
    public static final char SWING_RANGE = '\uE024';

    /**
     * INTELLIGENCE supplies the mana symbol in ActionBarData, where it sits unescaped inside a
     * regex character class, as do the other four glyphs it uses. A replacement value for any of
     * them must not be a class metacharacter such as ] or a backslash.
     */
    public static final char INTELLIGENCE = '\uE003';
    public static final char ABILITY_DAMAGE = '\uE002';
    public static final char HEALTH_REGEN = '\uE011';
    public static final char VITALITY = '\uE028';
    public static final char MENDING = '\uE014';
    public static final char OVERFLOW_MANA = '\uE017';

    public static final char BREAKING_POWER = '\uE005';
    public static final char MINING_SPEED = '\uE015';
    public static final char MINING_SPREAD = '\uE016';
    public static final char GEMSTONE_SPREAD = '\uE00F';
    public static final char PRISTINE = '\uE01C';

    public static final char MINING_FORTUNE = '\uE053';
    public static final char BONUS_PEST_CHANCE = '\uE019';
    public static final char OVERBLOOM = '\uE02B';

    public static final char FARMING_FORTUNE = '\uE051';
    public static final char SWEEP = '\uE023';

    public static final char FORAGING_FORTUNE = '\uE054';

    public static final char FISHING_SPEED = '\uE00C';
    public static final char SEA_CREATURE_CHANCE = '\uE021';
    public static final char DOUBLE_HOOK_CHANCE = '\uE009';
    public static final char TROPHY_CHANCE = '\uE02A';
    public static final char TREASURE_CHANCE = '\uE025';
    public static final char PULL = '\uE02D';

    public static final char HUNTER_FORTUNE = '\uE05B';

    public static final char SPEED = '\uE022';
    public static final char MAGIC_FIND = '\uE01A';
    public static final char PET_LUCK = '\uE013';

    public static final char HEAT_RESISTANCE = '\uE012';
    public static final char COLD_RESISTANCE = '\uE006';
    public static final char RESPIRATION = '\uE01D';
    public static final char PRESSURE_RESISTANCE = '\uE01B';

    public static final char FEAR = '\uE00A';
    public static final char TRACKING = '\uE077';

    /**
     * The private constructor keeps the class from being instantiated; only the constants are
     * meant to be read.
     */
    private SkyblockGlyphs() {}
}
