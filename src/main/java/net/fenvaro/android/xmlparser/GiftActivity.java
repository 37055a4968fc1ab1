package net.fenvaro.android.xmlparser;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.MediaAppInfo;
import unnamed.SplashManager;

/**
 * The gift wall: the gift apps of the media app list; a tap opens the app's market page.
 */
public class GiftActivity extends ListActivity {
    /**
     * Kept so a tap maps back to its app; the adapter shows each entry's toString.
     */
    private ArrayList<MediaAppInfo> gifts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gifts = SplashManager.getGiftApps();
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, gifts));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // position indexes gifts directly, because the adapter holds this same list in the same
        // order.
        SplashManager.openMarket(this, gifts.get(position).packageName);
    }
}
