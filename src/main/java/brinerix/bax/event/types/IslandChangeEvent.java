package brinerix.bax.event.types;

/**
 * Posted by HypixelData when the current island changes.
 */
public class IslandChangeEvent {
}
