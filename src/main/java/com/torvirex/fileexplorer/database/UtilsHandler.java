/*
 * Keeps five tables in one SQLite file: four hold one unique path per row, and bookmarks add a
 * name. Writers insert rows, and readers turn a table into a list through paths, so a row's
 * AUTOINCREMENT id sets its order: ascending for most lists, descending for history. The database
 * opens on the first getReadableDatabase or getWritableDatabase call, which also runs onCreate
 * when the file is new.
 */
package com.torvirex.fileexplorer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/** The app's own lists on SQLite: hidden files, history, grid and list folders, bookmarks. */
public class UtilsHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "utilities.db";
    private static final int DATABASE_VERSION = 1;
    static final String TABLE_HIDDEN = "hidden";
    static final String TABLE_HISTORY = "history";
    static final String TABLE_GRID = "grid";
    static final String TABLE_LIST = "list";
    static final String TABLE_BOOKMARKS = "bookmarks";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_PATH = "path";
    private static final String COLUMN_NAME = "name";

    public UtilsHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Hidden, history, grid and list share one schema, and UNIQUE on path keeps each path at
        // most once per table.
        for (String table : new String[]{TABLE_HIDDEN, TABLE_HISTORY, TABLE_GRID, TABLE_LIST}) {
            db.execSQL("CREATE TABLE " + table + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_PATH + " TEXT UNIQUE)");
        }
        db.execSQL("CREATE TABLE " + TABLE_BOOKMARKS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT, " + COLUMN_PATH + " TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Bookmarks the usual folders of the primary storage. */
    public void addCommonBookmarks() {
        // Each folder name doubles as the bookmark's name; paths already bookmarked are ignored,
        // so repeat calls add nothing.
        File sd = Environment.getExternalStorageDirectory();
        String[] dirs = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MOVIES,
                Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_PICTURES};
        for (String dir : dirs) addBookmark(dir, new File(sd, dir).getAbsolutePath());
    }

    public void addBookmark(String name, String path) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_PATH, path);
        // CONFLICT_IGNORE keeps the first row for a path, so re-adding the path under another name
        // leaves the old name in place.
        getWritableDatabase().insertWithOnConflict(TABLE_BOOKMARKS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Moves an opened path to the newest place in the history. */
    public void addHistory(String path) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first lets the insert take a fresh, larger id, since AUTOINCREMENT never reuses
        // one. For example, with "/a" at id 1 and "/b" at id 2, addHistory("/a") puts "/a" at id
        // 3, so the history reads "/a", "/b".
        db.delete(TABLE_HISTORY, COLUMN_PATH + " = ?", new String[]{path});
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, path);
        db.insert(TABLE_HISTORY, null, values);
    }

    public Set<String> getHiddenFilesConcurrentRadixTree() {
        // The set orders its paths as strings rather than by id, so the ascending query order does
        // not survive.
        return new ConcurrentSkipListSet<>(paths(TABLE_HIDDEN, COLUMN_ID + " ASC"));
    }

    /** Newest first. */
    public LinkedList<String> getHistoryLinkedList() {
        return new LinkedList<>(paths(TABLE_HISTORY, COLUMN_ID + " DESC"));
    }

    public ArrayList<String> getGridViewList() {
        return paths(TABLE_GRID, COLUMN_ID + " ASC");
    }

    public ArrayList<String> getListViewList() {
        return paths(TABLE_LIST, COLUMN_ID + " ASC");
    }

    /** Each bookmark as {name, path}, in the order added. */
    public ArrayList<String[]> getBookmarksList() {
        ArrayList<String[]> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws; column 0 is the name and
        // column 1 the path.
        try (Cursor c = getReadableDatabase().query(TABLE_BOOKMARKS, new String[]{COLUMN_NAME, COLUMN_PATH},
                null, null, null, null, COLUMN_ID + " ASC")) {
            while (c.moveToNext()) list.add(new String[]{c.getString(0), c.getString(1)});
        }
        return list;
    }

    private ArrayList<String> paths(String table, String order) {
        ArrayList<String> list = new ArrayList<>();
        // An empty table gives an empty list; order is passed straight into ORDER BY.
        try (Cursor c = getReadableDatabase().query(table, new String[]{COLUMN_PATH}, null, null, null, null, order)) {
            while (c.moveToNext()) list.add(c.getString(0));
        }
        return list;
    }
}
