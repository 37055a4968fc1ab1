/*
 * Wraps the equalizer table for preset storage: the constructor opens a writable database through
 * MySQLiteOpenHelper, and the methods then insert, update, delete or list presets, matching rows
 * by preset name.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBHelper {
    private MySQLiteOpenHelper mOpenHelper;
    private SQLiteDatabase mDB;

    public DBHelper(Context context) {
        mOpenHelper = new MySQLiteOpenHelper(context);
        mDB = mOpenHelper.getWritableDatabase();
    }

    public void insertPreset(EqualizerInfo info) {
        mDB.beginTransaction();
        try {
            // The null lets the AUTOINCREMENT key choose the _id, and the values must follow the
            // table's column order of name then the five bands; a name already present breaks the
            // UNIQUE constraint, the exception skips setTransactionSuccessful, and endTransaction
            // rolls the insert back.
            mDB.execSQL("INSERT INTO equalizer VALUES(null, ?, ?, ?,?,?,?)",
                    new Object[]{info.getPresetName(),
                            info.getBand1(),
                            info.getBand2(),
                            info.getBand3(),
                            info.getBand4(),
                            info.getBand5()
                    });
            mDB.setTransactionSuccessful();
        } finally {
            mDB.endTransaction();
        }

    }
    public void updatePreset(EqualizerInfo info, String newName) {
        ContentValues values  = new ContentValues();
        values.put("name", newName);
        values.put("age1", info.getBand1());
        values.put("age2", info.getBand2());
        values.put("age3", info.getBand3());
        values.put("age4", info.getBand4());
        values.put("age5",info.getBand5());
        String originalName = info.getPresetName();
        // Rows are matched on the old name while the new name and all five bands are written, so
        // passing the same name for both only changes the bands.
        mDB.update("equalizer", values, "name = ?", new String[] {originalName});
    }



    public Cursor queryAll() {
        return mDB.rawQuery("SELECT * FROM equalizer", null);
    }

    public void deletePreset(EqualizerInfo info) {
        // Appending an empty string turns a null name into the text null, so a null name matches
        // only a preset literally called null.
        mDB.delete("equalizer", "name = ?", new String[]{info.getPresetName()+""});
    }

    public List<PresetItem> getPresetList() {
        // The raw list holds EqualizerInfo objects, which PopupAdapter casts back per entry.
        List presetList = new ArrayList<>();
        Cursor mCursor = queryAll();
        while (mCursor.moveToNext()) {
            EqualizerInfo info = new EqualizerInfo();
            info.setPresetName(mCursor.getString(mCursor.getColumnIndex(MySQLiteOpenHelper.NAME)));
            info.setBand1(mCursor.getInt(mCursor.getColumnIndex(MySQLiteOpenHelper.BAND1)));
            info.setBand2(mCursor.getInt(mCursor.getColumnIndex(MySQLiteOpenHelper.BAND2)));
            info.setBand3(mCursor.getInt(mCursor.getColumnIndex(MySQLiteOpenHelper.BAND3)));
            info.setBand4(mCursor.getInt(mCursor.getColumnIndex(MySQLiteOpenHelper.BAND4)));
            info.setBand5(mCursor.getInt(mCursor.getColumnIndex(MySQLiteOpenHelper.BAND5)));
             presetList.add(info);
        }
        mCursor.close();
        return presetList;

    }
}
