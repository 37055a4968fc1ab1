package unnamed;

/**
 * One app of the media app list: its name, its package and whether the gift wall offers it.
 */
public class MediaAppInfo {
    public final String name;
    public final String packageName;
    public final boolean gift;

    public MediaAppInfo(String name, String packageName, boolean gift) {
        this.name = name;
        this.packageName = packageName;
        this.gift = gift;
    }

    /**
     * Returns the name, so a list adapter showing this entry shows the app's name.
     */
    @Override
    public String toString() {
        return name;
    }
}
