package unnamed;

import java.util.ArrayList;

/**
 * Receives the media app list once it is loaded.
 */
public interface MediaListListener {
    /**
     * From loadMediaAppList the list is never null; an unreadable list arrives empty.
     */
    void onMediaListLoaded(ArrayList<MediaAppInfo> list);
}
