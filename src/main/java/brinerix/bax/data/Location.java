package brinerix.bax.data;

/**
 * A place within an island, as the scoreboard sidebar names it.
 */
public class Location {
    private final String displayName;

    public Location(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() { return displayName; }

    @Override
    public String toString() { return displayName; }
}
