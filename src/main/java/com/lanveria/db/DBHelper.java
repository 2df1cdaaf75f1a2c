/*
 * Owns the local SQLite file "texas.db". On first open it creates six tables and fills the
 * experience-level table from the network; on a version change it drops and recreates them;
 * clearExpLevels empties and refills that table. The downloaded rows are written by
 * ExpLevelXmlHandler through this helper's database field, so that field must point at an open
 * database whenever a download runs, and LOCK orders these writers.
 */
package com.lanveria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanveria.common.Logger;

public class DBHelper extends SQLiteOpenHelper {
    private Context context;

    /**
     * Package-private so ExpLevelXmlHandler can insert through it; set in onCreate and reopened by
     * clearExpLevels.
     */
    SQLiteDatabase database;

    /**
     * Zero-length array used only as a shared monitor. Java monitors are reentrant, so the
     * handler's synchronized(LOCK), reached on the same thread inside onCreate's block, does not
     * deadlock.
     */
    public final static byte[] LOCK = new byte[0];

    public DBHelper(Context context) {
        // Schema version 4; raising it makes SQLiteOpenHelper call onUpgrade, which drops every
        // table this class creates.
        super(context, DbSchema.DB_FILE_NAME, null, 4);
        this.context = context;
    }

    public void reloadExpLevels() {
        new ExpLevelLoader(this).download(context);
    }

    public void clearExpLevels() {
        synchronized (LOCK) {
            String sql = "DELETE FROM exp_level_table";
            if (database == null || !database.isOpen()) {
                database = getWritableDatabase();
            }
            database.beginTransaction();
            try {
                database.execSQL(sql);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.logErrorWithStack("DBHelper", "upXML() error");
            } finally {
                database.endTransaction();

                // Runs synchronously even when the delete failed, after the delete's own
                // transaction has ended, so the refill commits separately. Closing afterwards
                // means the next call reopens through the isOpen check.
                reloadExpLevels();
                database.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Assigned before the download so the handler inserts through this same connection, and
        // its rows commit together with the new tables.
        database = db;
        synchronized (LOCK) {
            database.beginTransaction();
            try {
                db.execSQL(DbSchema.CREATE_G_TABLE_SQL);
                db.execSQL(DbSchema.CREATE_EXP_LEVEL_TABLE_SQL);
                db.execSQL(DbSchema.CREATE_ORDER_RECORD_SQL);
                db.execSQL(DbSchema.CREATE_USER_FRIEND_SQL);
                db.execSQL(MedalTableSchema.CREATE_USER_MEDAL_SQL);
                db.execSQL(DbSchema.CREATE_TAOTAI_TABLE_SQL);
                reloadExpLevels();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        synchronized (LOCK) {
            db.beginTransaction();
            try {
                // No rows survive a version change, order_record and user_friend included;
                // onCreate then rebuilds the tables and downloads the levels again.
                db.execSQL("DROP TABLE IF EXISTS " + DbSchema.G_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + DbSchema.EXP_LEVEL_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + DbSchema.ORDER_RECORD_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + DbSchema.USER_FRIEND_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + MedalTableSchema.USER_MEDAL_TABLE_NAME);
                db.execSQL("DROP TABLE IF EXISTS " + DbSchema.TAOTAI_TABLE_NAME);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

        }
        onCreate(db);
    }
}
