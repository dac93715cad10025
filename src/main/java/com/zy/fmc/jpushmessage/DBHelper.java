/*
 * Defines the local SQLite schema through an inner SQLiteOpenHelper: four tables whose names come
 * from Config, created when the database is first opened. The database file name also comes from
 * Config.
 */
package com.zy.fmc.jpushmessage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zy.fmc.util.Config;

/** 本地数据库（Config.DB_FILE_NAME）：地区、年级、通讯录、会话记录 */
public class DBHelper {

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which drops every table and so loses
	 * every stored row.
	 */
	private static final int DB_VERSION = 1;

	public static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			super(context, Config.DB_FILE_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + Config.DB_BASE_AREA_TABLE
					+ " (id TEXT PRIMARY KEY, name TEXT, parent_id TEXT, area_level INTEGER)");
			db.execSQL("CREATE TABLE " + Config.DB_BASE_GRADE_TABLE
					+ " (id TEXT PRIMARY KEY, gradeName TEXT)");
			// The contacts table has no primary key, so the same person can be stored more than
			// once.
			db.execSQL("CREATE TABLE " + Config.DB_CONTACTS_TABLE
					+ " (name TEXT, phone TEXT, photo_url TEXT, userId TEXT, ownId TEXT)");
			// Message ids are assigned by SQLite on insert, and AUTOINCREMENT never reuses the id
			// of a deleted row.
			db.execSQL("CREATE TABLE " + Config.DB_DIALOGUE_RECORD_TABLE
					+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, sendId TEXT, image_url TEXT, url TEXT,"
					+ " title TEXT, message TEXT, otherId TEXT, ownId TEXT, createDate TEXT,"
					+ " isRead INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + Config.DB_BASE_AREA_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + Config.DB_BASE_GRADE_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + Config.DB_CONTACTS_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + Config.DB_DIALOGUE_RECORD_TABLE);
			// Recreates the empty tables after the drops, so an upgrade ends with the same schema
			// as a fresh install.
			onCreate(db);
		}
	}
}
