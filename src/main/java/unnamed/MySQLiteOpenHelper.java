/*
 * Creates and seeds the preset database. On first creation it builds the equalizer table and
 * inserts one row per name in the preset string array, pairing each name with the band row at the
 * same index. The public constants name the table's columns for readers such as DBHelper, and
 * onUpgrade does nothing at version 1.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.music.bass.equalizer.volume.booster.pro.R;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
    public static final String NAME = "name";
    public static final String BAND1 = "age1";
    public static final String BAND2 = "age2";
    public static final String BAND3 = "age3";
    public static final String BAND4 = "age4";
    public static final String BAND5 = "age5";
    private Context context;
    /**
     * Five band values per preset, one row per entry in the preset name array; for example, the
     * second name gets 5, 3, -2, 4, 4. With ten rows, an array of more than ten names makes
     * onCreate throw ArrayIndexOutOfBoundsException, and since the transaction is never marked
     * successful nothing is committed.
     */
    private int [][] presetBands= {
            {3, 0, 0, 0, 3},
            {5, 3, -2, 4, 4},
            {6, 0, 2, -2, 1},
            {0, 0, 0, 0, 0},
            {2, 0, 0, 2, -1},
            {4, 1, 9, 3, 0},
            {5, 3, 0, 1, 3},
            {4, 2, -2, 2, 5},
            {-1, 2, 5, 1, -2},
            {5, 3, -1, 3, 5},
    };

    public MySQLiteOpenHelper(Context context) {
        super(context, "fenvaro_equalizer_metal_data.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS equalizer(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "name VARCHAR UNIQUE, "
                    + "age1 INTEGER not null, "
                    + "age2 INTEGER not null, "
                    + "age3 INTEGER not null, "
                    + "age4 INTEGER not null, "
                    + "age5 INTEGER not null" +
                    ")");
            String[] presetNames=context.getResources().getStringArray(R.array.preset_valune);
            for (int i=0; i<presetNames.length;i++){
                db.execSQL("INSERT INTO equalizer VALUES(null, ?, ?, ?,?,?,?)",
                        new Object[]{presetNames[i],
                                presetBands[i] [0],
                                presetBands[i][1],
                                presetBands[i][2],
                                presetBands[i][3],
                                presetBands[i][4]});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
