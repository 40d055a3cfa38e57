/*
 * Provides one static logger, named "Bax", through which the other classes report load, save and
 * handler failures.
 */
package brinerix.bax;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the mod's logger.
 */
public final class Bax {
    public static final Logger LOGGER = LoggerFactory.getLogger("Bax");

    private Bax() {}
}
