package brinerix.bax.event.types;

/**
 * Posted every 20 client ticks.
 */
public class SecondPassedEvent {
    private final int seconds;

    public SecondPassedEvent(int seconds) {
        this.seconds = seconds;
    }

    /** True on every n-th second. */
    public boolean repeatSeconds(int n) {
        return seconds % n == 0;
    }
}
