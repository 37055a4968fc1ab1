package unnamed;

import android.app.Activity;

/**
 * Base of the app's full screens.
 */
public class BaseActivity extends Activity {
}
