package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tools.permission.utils.PrefsHelper;

/**
 * The splash screen's state: until a result is saved, the launch is the first one and the privacy
 * policy has to be agreed to.
 */
public class SplashHelper {
    private static final String KEY_RESULT = "splash_result";

    public static boolean isFirstLaunch(Context context) {
        // Only a missing key counts as a first launch; any saved result ends it.
        return PrefsHelper.get(context, KEY_RESULT, null) == null;
    }

    public static void checkPrivacy(Activity activity, PrivacyCallback callback) {
        // Answers at once, on the calling thread, before this returns.
        callback.onPrivacyResult(isFirstLaunch(activity));
    }

    public static void saveResult(Context context, String result) {
        // After this, isFirstLaunch is false and checkPrivacy no longer asks for agreement.
        PrefsHelper.put(context, KEY_RESULT, result);
    }
}
