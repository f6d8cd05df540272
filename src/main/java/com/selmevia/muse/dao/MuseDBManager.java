package com.selmevia.muse.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selmevia.muse.entity.AreasEntity;
import com.selmevia.muse.entity.HistoryEntity;
import com.selmevia.muse.entity.UserAccount;
import com.selmevia.muse.user.data.model.LoggedInUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own SQLite database: the accounts signed in on this device (one of them current),
 * the search history and the recently picked cities. Histories list the newest entry first and
 * keep each text once.
 */
public class MuseDBManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "muse.db";
    private static final int HISTORY_SIZE = 10;
    private static MuseDBManager instance;

    public static synchronized MuseDBManager getInstance(Context context) {
        if (instance == null) {
            instance = new MuseDBManager(context.getApplicationContext());
        }
        return instance;
    }

    private MuseDBManager(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user_account (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " user_id TEXT UNIQUE, user_name TEXT, portrait TEXT, user_token TEXT,"
                + " is_current INTEGER)");
        db.execSQL("CREATE TABLE search_history (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " content TEXT UNIQUE)");
        db.execSQL("CREATE TABLE area_history (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " area_name TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves (or refreshes) the signed-in user's account; a current one makes the others not
     * current.
     */
    public void insertUserAccount(LoggedInUser user, boolean isCurrent) {
        SQLiteDatabase db = getWritableDatabase();
        if (isCurrent) {
            clearCurrent(db);
        }
        ContentValues values = new ContentValues();
        String userId = user.getUserId() != null ? user.getUserId() : String.valueOf(user.getId());
        values.put("user_id", userId);
        values.put("user_name", user.getNickname());
        values.put("portrait", user.getAvatar());
        values.put("user_token", user.getToken());
        values.put("is_current", isCurrent ? 1 : 0);
        // An account saved before keeps its row (and its place in the list).
        if (db.update("user_account", values, "user_id = ?", new String[]{userId}) == 0) {
            db.insert("user_account", null, values);
        }
    }

    public List<UserAccount> queryUserAccountList() {
        List<UserAccount> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("user_account",
                new String[]{"id", "user_name", "portrait", "user_token", "is_current"},
                null, null, null, null, "id")) {
            while (c.moveToNext()) {
    list.add(new UserAccount(c.getLong(0), c.getString(1), c.getString(2), c.getString(3),
    c.getInt(4) == 1));
            }
        }
        return list;
    }

    /** Makes the account with this id the current one. */
    public void setIsCurrent(Long id) {
        SQLiteDatabase db = getWritableDatabase();
        clearCurrent(db);
        ContentValues values = new ContentValues();
        values.put("is_current", 1);
        db.update("user_account", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteUserAccount(UserAccount account) {
        getWritableDatabase().delete("user_account", "id = ?",
                new String[]{String.valueOf(account.getId())});
    }

    private void clearCurrent(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("is_current", 0);
        db.update("user_account", values, null, null);
    }

    public void insertHistory(HistoryEntity history) {
        insertText("search_history", "content", history.getContent());
    }

    public List<HistoryEntity> queryHistoryList() {
        List<HistoryEntity> list = new ArrayList<>();
        for (String content : queryTexts("search_history", "content")) {
            HistoryEntity history = new HistoryEntity();
            history.setContent(content);
            list.add(history);
        }
        return list;
    }

    public void clearHistoryList() {
        getWritableDatabase().delete("search_history", null, null);
    }

    public void insertArea(AreasEntity area) {
        insertText("area_history", "area_name", area.getAreaName());
    }

    public List<AreasEntity> queryAreaList() {
        List<AreasEntity> list = new ArrayList<>();
        for (String name : queryTexts("area_history", "area_name")) {
            list.add(new AreasEntity(name));
        }
        return list;
    }

    /** Puts the text at the head of the history (an older copy is replaced). */
    private void insertText(String table, String column, String text) {
        ContentValues values = new ContentValues();
        values.put(column, text);
        getWritableDatabase().insertWithOnConflict(table, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The newest HISTORY_SIZE texts, newest first. */
    private List<String> queryTexts(String table, String column) {
        List<String> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(table, new String[]{column},
                null, null, null, null, "id DESC", String.valueOf(HISTORY_SIZE))) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }
}
