/*
 * Called once a dialog built by LoadingDialogBuilder is dismissed.
 */
package unnamed;

public interface DismissListener {
    void onDismiss();
}
