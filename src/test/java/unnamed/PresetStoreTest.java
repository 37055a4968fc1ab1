/*
 * Runs DBHelper's preset table on the Robolectric application context: ten built-in presets are
 * seeded, then a user preset is added, renamed and deleted. A taken name is rejected with a
 * constraint error. PopupAdapter shows preset names and reuses a passed-in row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresetStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an EqualizerInfo from a name and five band values; fewer than five values throws
     * ArrayIndexOutOfBoundsException.
     */
    private static EqualizerInfo preset(String name, int... bands) {
        EqualizerInfo info = new EqualizerInfo();
        info.setPresetName(name);
        info.setBand1(bands[0]);
        info.setBand2(bands[1]);
        info.setBand3(bands[2]);
        info.setBand4(bands[3]);
        info.setBand5(bands[4]);
        return info;
    }

    /**
     * Casts, since the list holds EqualizerInfo entries typed as PresetItem.
     */
    private static EqualizerInfo at(List<PresetItem> list, int i) {
        return (EqualizerInfo) list.get(i);
    }

    @Test
    public void seedsBuiltInsThenStoresRenamesAndDeletesUserPresets() {
        DBHelper db = new DBHelper(context);
        List<PresetItem> list = db.getPresetList();
        // A new database holds ten built-ins: index 3 is "Flat" and index 5 has band 3 equal to 9.
        assertEquals(10, list.size());
        assertEquals("Flat", at(list, 3).getPresetName());
        assertEquals(9, at(list, 5).getBand3());

        // User presets follow the built-ins, so this one sits at index 10.
        db.insertPreset(preset("Mine", 1, 2, 3, 4, 5));
        try {
            // "Rock" is already a built-in name, so the insert throws and the list grows by only
            // one.
            db.insertPreset(preset("Rock", 0, 0, 0, 0, 0));
            fail("a taken name must be refused");
        } catch (SQLiteConstraintException expected) {
        }
        list = db.getPresetList();
        assertEquals(11, list.size());
        assertEquals(5, at(list, 10).getBand5());

        // Renaming keeps the bands, so band 4 is still 4.
        db.updatePreset(at(list, 10), "Renamed");
        list = db.getPresetList();
        assertEquals("Renamed", at(list, 10).getPresetName());
        assertEquals(4, at(list, 10).getBand4());

        db.deletePreset(at(list, 10));
        assertEquals(10, db.getPresetList().size());
    }

    @Test
    public void adapterShowsPresetNamesAndReusesRows() {
        // Each test starts with a fresh database, so the list again holds only the ten built-ins.
        List<PresetItem> list = new DBHelper(context).getPresetList();
        PopupAdapter adapter = new PopupAdapter(context, list);
        FrameLayout parent = new FrameLayout(context);
        assertEquals(10, adapter.getCount());
        TextView row = (TextView) adapter.getView(0, null, parent);
        assertEquals("Normal", row.getText().toString());
        // Passing a row in returns that same TextView, rebound to item 9, "Rock".
        assertTrue(row == adapter.getView(9, row, parent));
        assertEquals("Rock", row.getText().toString());
    }
}
