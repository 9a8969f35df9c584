package xts.app.refuseclassification.until;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import xts.app.refuseclassification.R;
import xts.app.refuseclassification.bean.Garbage;
import xts.app.refuseclassification.bean.GarbageBean;

/**
 * The local database of the four categories and their common items. It is created on first use
 * from res/raw/refuse.sql, which holds one statement per line.
 */
public class DbHelperManager extends SQLiteOpenHelper {
    private static DbHelperManager instance;
    private final Context context;

    private DbHelperManager(Context context) {
        super(context, "refuse.db", null, 1);
        this.context = context;
    }

    public static synchronized DbHelperManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelperManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.refuse), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    db.execSQL(line);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read res/raw/refuse.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The categories in id order, "1" to "4".
     */
    public List<Garbage> seachGarbage() {
        List<Garbage> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, name, explain, require, common FROM garbage ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                list.add(new Garbage(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        return list;
    }

    /**
     * The items of one category, in the order they were written.
     */
    public List<GarbageBean> seachfortype(String type) {
        List<GarbageBean> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name, type FROM item WHERE type = ? ORDER BY rowid", new String[]{type})) {
            while (cursor.moveToNext()) {
                list.add(new GarbageBean(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }
}
