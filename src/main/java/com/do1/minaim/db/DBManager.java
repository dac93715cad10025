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
 * <li>im_chat: conversations of a user (userId, targetId, chatId, name, isGroupChat "0"/"1");
 * targetId is the friend's userId or the groupId;</li>
 * <li>im_message: cached chat messages (userId, targetId, chatId, senderId, senderName, content,
 * createTime);</li>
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

	/**
	 * Stores the conversation of userId with targetId, once per pair: a new one gets chatId, an
	 * existing one keeps its chat id and takes the name (when not empty) and isGroupChat.
	 *
	 * @return the chat id of the conversation
	 */
	public String saveChat(String userId, String targetId, String chatId, String name,
			String isGroupChat) {
		String oldChatId = getChatIdBytargetId(userId, targetId);
		ContentValues values = new ContentValues();
		values.put("isGroupChat", value(isGroupChat));
		if (name != null && name.length() > 0) {
			values.put("name", name);
		}
		if (oldChatId == null) {
			values.put("userId", value(userId));
			values.put("targetId", value(targetId));
			values.put("chatId", value(chatId));
			db.insert("im_chat", null, values);
			return value(chatId);
		}
		if (oldChatId.length() == 0) {
			values.put("chatId", value(chatId));
			oldChatId = value(chatId);
		}
		db.update("im_chat", values, "userId = ? AND targetId = ?",
				new String[] { value(userId), value(targetId) });
		return oldChatId;
	}

	/**
	 * Conversations of userId, the one with the latest message first: maps of targetId, chatId,
	 * name, isGroupChat, content and createTime of the last message ("" when none).
	 */
	public List<Map<String, Object>> queryChats(String userId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Cursor c = db.rawQuery("SELECT c.targetId, c.chatId, c.name, c.isGroupChat, m.content,"
				+ " m.createTime FROM im_chat c LEFT JOIN im_message m ON m._id ="
				+ " (SELECT MAX(_id) FROM im_message WHERE userId = c.userId"
				+ " AND targetId = c.targetId) WHERE c.userId = ?"
				+ " ORDER BY IFNULL(m._id, 0) DESC", new String[] { value(userId) });
		try {
			while (c.moveToNext()) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("targetId", value(c.getString(0)));
				map.put("chatId", value(c.getString(1)));
				map.put("name", value(c.getString(2)));
				map.put("isGroupChat", value(c.getString(3)));
				map.put("content", value(c.getString(4)));
				map.put("createTime", value(c.getString(5)));
				list.add(map);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/**
	 * Stores a message of the conversation of userId with targetId.
	 */
	public void addMessage(String userId, String targetId, String chatId, String senderId,
			String senderName, String content, String createTime) {
		ContentValues values = new ContentValues();
		values.put("userId", value(userId));
		values.put("targetId", value(targetId));
		values.put("chatId", value(chatId));
		values.put("senderId", value(senderId));
		values.put("senderName", value(senderName));
		values.put("content", value(content));
		values.put("createTime", value(createTime));
		db.insert("im_message", null, values);
	}

	/**
	 * Messages of the conversation of userId with targetId, oldest first: maps of senderId,
	 * senderName, content, createTime.
	 */
	public List<Map<String, Object>> queryMessages(String userId, String targetId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Cursor c = db.query("im_message", new String[] { "senderId", "senderName", "content",
				"createTime" }, "userId = ? AND targetId = ?",
				new String[] { value(userId), value(targetId) }, null, null, "_id");
		try {
			while (c.moveToNext()) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("senderId", value(c.getString(0)));
				map.put("senderName", value(c.getString(1)));
				map.put("content", value(c.getString(2)));
				map.put("createTime", value(c.getString(3)));
				list.add(map);
			}
		} finally {
			c.close();
		}
		return list;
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
			db.execSQL("CREATE TABLE im_chat (userId TEXT, targetId TEXT, chatId TEXT,"
					+ " name TEXT, isGroupChat TEXT)");
			db.execSQL("CREATE TABLE im_message (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " userId TEXT, targetId TEXT, chatId TEXT, senderId TEXT, senderName TEXT,"
					+ " content TEXT, createTime TEXT)");
			db.execSQL("CREATE TABLE im_logo (userId TEXT PRIMARY KEY, path TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
