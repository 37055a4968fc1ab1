package unnamed;

/**
 * Told whether the privacy policy has to be agreed to now.
 */
public interface PrivacyCallback {
    /**
     * True on the first launch, while no splash result is saved yet.
     */
    void onPrivacyResult(boolean agreePrivacy);
}
