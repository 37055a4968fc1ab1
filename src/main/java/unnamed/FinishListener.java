package unnamed;

/**
 * Asked to close the screen once the user confirms the exit dialog.
 */
public interface FinishListener {
    /**
     * Called only after the user confirms; the implementer closes the screen.
     */
    void onFinishRequested();
}
