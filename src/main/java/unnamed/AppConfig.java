package unnamed;

/**
 * App-wide constants: the prefix of the app's intent actions, and the ad-free build flag (off).
 */
public class AppConfig {
    public static final String ACTION_PREFIX = "com.elmeza.booster";
    /**
     * A compile-time constant, so changing it means recompiling every user.
     */
    public static final boolean enabled = false;
}
