package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.ViewGroup;

/**
 * State of the full-screen visualizer screen, shared with the main screen: the slot shown, the
 * panel and button colours, the size a native visualizer gets and the orientation flag.
 */
public class VisualizerSettings {
    public static int currentIndex;
    public static int panelColor;
    public static int primaryColor;
    public static int secondaryColor;
    public static int desiredWidth;
    public static int desiredHeight;
    /**
     * Not 0 while the settings still have to be initialised for the screen.
     */
    public static int initState = 1;
    public static boolean isPortrait = true;

    /**
     * Holds the screen itself until another setup or initialize replaces it.
     */
    private static Activity activity;

    /**
     * Binds the settings to the screen; its menu items report to the screen itself.
     */
    public static void setup(Activity host, MenuItem.OnMenuItemClickListener listener) {
        activity = host;
    }

    /**
     * Colours and sizes for the screen set up last; a native visualizer fills the screen.
     */
    public static void load() {
        panelColor = Color.BLACK;
        primaryColor = Color.WHITE;
        secondaryColor = Color.rgb(0, 184, 254);
        // MATCH_PARENT, -1, in both sizes makes a native visualizer fill its parent.
        desiredWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        desiredHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public static void initialize(Application application, Activity host) {
        activity = host;
        load();
        // Equal sides pass the test, so a square screen counts as portrait.
        isPortrait = host.getResources().getDisplayMetrics().heightPixels >= host.getResources().getDisplayMetrics().widthPixels;
        // Set last, so initState reads 0 only once colours, sizes and orientation are in place.
        initState = 0;
    }

    /**
     * Heads the context menu with the screen's title.
     */
    public static void addMenuItems(ContextMenu menu) {
        // Before setup or initialize there is no screen, and the menu gets no title.
        if (activity != null) {
            menu.setHeaderTitle(activity.getTitle());
        }
    }
}
