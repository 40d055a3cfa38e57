package brinerix.bax.event.types;

/**
 * Posted at the end of each client tick.
 */
public class BaxTickEvent {
    private final int tick;

    public BaxTickEvent(int tick) {
        this.tick = tick;
    }

    /** True on every n-th tick. */
    public boolean isMod(int n) {
        return tick % n == 0;
    }
}
