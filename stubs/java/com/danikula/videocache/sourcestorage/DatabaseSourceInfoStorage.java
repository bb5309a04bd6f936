// Stand-in for the AndroidVideoCache library's (com.danikula.videocache) DatabaseSourceInfoStorage:
// an SQLite table of each cached video's URL, length and MIME type.
package com.danikula.videocache.sourcestorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseSourceInfoStorage extends SQLiteOpenHelper {
    private static final String TABLE = "SourceInfo";

    /** What is known of one video source. */
    public static final class SourceInfo {
        public final String url;
        public final long length;
        public final String mime;

        public SourceInfo(String url, long length, String mime) {
            this.url = url;
            this.length = length;
            this.mime = mime;
        }
    }

    public DatabaseSourceInfoStorage(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, "
                + "length INTEGER, mime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("Should not be called. There is no any migration");
    }

    public synchronized SourceInfo get(String url) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"length", "mime"},
                "url=?", new String[]{url}, null, null, null)) {
            return cursor.moveToFirst() ? new SourceInfo(url, cursor.getLong(0), cursor.getString(1)) : null;
        }
    }

    public synchronized void put(String url, SourceInfo info) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("length", info.length);
        values.put("mime", info.mime);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
