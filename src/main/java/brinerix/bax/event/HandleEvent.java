package brinerix.bax.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import brinerix.bax.data.IslandType;

/**
 * Marks a module method that the event bus calls with each posted event of its one parameter's
 * type, when the filters pass.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HandleEvent {
    /** Called only while on SkyBlock. */
    boolean onlyOnSkyblock() default false;

    /** Called only on this island; UNKNOWN means on any island. */
    IslandType onlyOnIsland() default IslandType.UNKNOWN;
}
