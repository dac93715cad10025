package com.do1.minaim.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local cache of the IM library (SQLite):
 * <ul>
 * <li>im_group: groups seen (groupId, groupName, creater, groupHash);</li>
 * <li>im_group_person: members of each cached group (groupId, userId, personName);</li>
 * <li>im_chat: conversations of a user (userId, targetId, chatId);</li>
 * <li>im_message: cached chat messages (userId, targetId, chatId, content, createTime);</li>
 * <li>im_logo: cached avatar files (userId, path).</li>
 * </ul>
 */
public class DBManager {
    private static final String DB_NAME = "minaim.db";
    private static final int DB_VERSION = 1;

    private SQLiteDatabase db;

    public DBManager(Context context) {
        db = new Helper(context).getWritableDatabase();
    }

    /**
     * True while the database is open.
     */
    public boolean isConnected() {
        return db != null && db.isOpen();
    }

    /**
     * Cached members of a group in stored order: maps of userId, personName.
     */
    public List<Map<String, Object>> queryPersonByGroupId(String groupId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Cursor c = db.query("im_group_person", new String[] { "userId", "personName" },
                "groupId = ?", new String[] { value(groupId) }, null, null, "_id");
        try {
            while (c.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("userId", c.getString(0));
                map.put("personName", c.getString(1));
                list.add(map);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * The cached group (groupId, groupName, creater, groupHash); an empty map when not cached.
     */
    public Map<String, Object> findGroupHashByGroupId(String groupId) {
        Map<String, Object> map = new HashMap<String, Object>();
        Cursor c = db.query("im_group", new String[] { "groupId", "groupName", "creater",
                "groupHash" }, "groupId = ?", new String[] { value(groupId) }, null, null, null);
        try {
            if (c.moveToFirst()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    map.put(c.getColumnName(i), c.getString(i));
                }
            }
        } finally {
            c.close();
        }
        return map;
    }

    /**
     * Stores (or replaces) a group from its map: groupId, groupName, creater, groupHash.
     */
    public void addGroupInfo(Map<String, Object> group) {
        ContentValues values = new ContentValues();
        values.put("groupId", value(group.get("groupId")));
        values.put("groupName", value(group.get("groupName")));
        values.put("creater", value(group.get("creater")));
        values.put("groupHash", value(group.get("groupHash")));
        db.insertWithOnConflict("im_group", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Replaces the cached members of a group with persons (maps of userId, personName).
     */
    public void updateAllPersonByGroupId(String groupId, List<Map<String, Object>> persons) {
        db.beginTransaction();
        try {
            db.delete("im_group_person", "groupId = ?", new String[] { value(groupId) });
            for (Map<String, Object> person : persons) {
                ContentValues values = new ContentValues();
                values.put("groupId", value(groupId));
                values.put("userId", value(person.get("userId")));
                values.put("personName", value(person.get("personName")));
                db.insert("im_group_person", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Forgets a person: drops them from the cached group members, and clears the hash of those
     * groups so that the next GROUP_INFO fetches them whole.
     */
    public void delPersonByUserId(String userId) {
        String[] args = new String[] { value(userId) };
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("groupHash", "");
            db.update("im_group", values,
                    "groupId IN (SELECT groupId FROM im_group_person WHERE userId = ?)", args);
            db.delete("im_group_person", "userId = ?", args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the cached messages between userId and targetId.
     */
    public void delCacheBytargetId(String userId, String targetId) {
        db.delete("im_message", "userId = ? AND targetId = ?",
                new String[] { value(userId), value(targetId) });
    }

    /**
     * Deletes the conversation of userId with oldUserId.
     */
    public void deleteOldUser(String userId, String oldUserId) {
        db.delete("im_chat", "userId = ? AND targetId = ?",
                new String[] { value(userId), value(oldUserId) });
    }

    /**
     * Deletes the cached avatar of userId (its file and its entry).
     */
    public void delLogoById(String userId) {
        String[] args = new String[] { value(userId) };
        Cursor c = db.query("im_logo", new String[] { "path" }, "userId = ?", args, null, null,
                null);
        try {
            while (c.moveToNext()) {
                String path = c.getString(0);
                if (path != null) {
                    new File(path).delete();
                }
            }
        } finally {
            c.close();
        }
        db.delete("im_logo", "userId = ?", args);
    }

    /**
     * Chat id of the conversation of userId with targetId, or null when there is none.
     */
    public String getChatIdBytargetId(String userId, String targetId) {
        Cursor c = db.query("im_chat", new String[] { "chatId" }, "userId = ? AND targetId = ?",
                new String[] { value(userId), value(targetId) }, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    private static String value(Object o) {
        return o == null ? "" : o.toString();
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE im_group (groupId TEXT PRIMARY KEY, groupName TEXT,"
                    + " creater TEXT, groupHash TEXT)");
            db.execSQL("CREATE TABLE im_group_person (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " groupId TEXT, userId TEXT, personName TEXT)");
            db.execSQL("CREATE TABLE im_chat (userId TEXT, targetId TEXT, chatId TEXT)");
            db.execSQL("CREATE TABLE im_message (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " userId TEXT, targetId TEXT, chatId TEXT, content TEXT, createTime TEXT)");
            db.execSQL("CREATE TABLE im_logo (userId TEXT PRIMARY KEY, path TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
