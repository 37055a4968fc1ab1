package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.elmeza.booster.service.EQService;

/**
 * Binds a screen to the equalizer service.
 */
public class ServiceHelper {

    /**
     * A live binding: what to unbind, and from where.
     */
    public static class ServiceHandle {
        final Context context;
        final ServiceConnection connection;

        ServiceHandle(Context context, ServiceConnection connection) {
            this.context = context;
            this.connection = connection;
        }
    }

    /**
     * Null when the service cannot be bound.
     */
    public static ServiceHandle bind(Context context, ServiceConnection connection) {
        // BIND_AUTO_CREATE creates the service if it is not running; false means the system
        // refused the binding.
        boolean bound = context.bindService(new Intent(context, EQService.class), connection, Context.BIND_AUTO_CREATE);
        return bound ? new ServiceHandle(context, connection) : null;
    }

    /**
     * Accepts the null from a failed bind, so callers need not check it first.
     */
    public static void unbind(ServiceHandle handle) {
        if (handle != null) {
            // Unbinds through the same context that made the binding.
            handle.context.unbindService(handle.connection);
        }
    }
}
