/*
 * Reads and writes the local SQLite store behind the messaging screens: area and grade lookup
 * tables, the contacts list, and the dialogue records between the signed-in member and each
 * contact. Each instance opens its own readable or writable handle at construction. It tags every
 * contact and dialogue row it writes with the numberId read from preferences, stored as ownId.
 * Queries return fresh entity lists. Bulk syncs insert a whole list in one transaction under a
 * class-wide lock. An instance must not be used after close.
 */
package com.zy.fmc.jpushmessage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseDBDataHelper {
	
	/**
	 * Static, so writers from every instance share one monitor; only the two bulk sync methods
	 * take it.
	 */
	public final static byte[] _writeLock = {};
	private SQLiteDatabase db;
	Context context;
	/**
	 * Read once at construction and kept even if the preference changes later.
	 */
	String numberId;
	private DBHelper.DatabaseHelper dbHelper;
	public BaseDBDataHelper(Context _context,boolean isRead ) {
		
		// Empty string when the preference is missing, which then becomes the ownId on rows
		// written by this instance.
		numberId=PreferenceUtils.getPrefString(_context, "numberId", "");
		dbHelper = new DBHelper.DatabaseHelper(_context);
		if (isRead) {
			db = dbHelper.getReadableDatabase();
		}
		else {
			db = dbHelper.getWritableDatabase();
		}
	}
	public void close() {
		dbHelper.close();
	}
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Returns an empty BaseArea, never null, when no row matches; the break means only the first
	 * row is read.
	 */
	public BaseArea getAreaObject(String id) {
		String table = "BASE_AREA";
		String where = "id =?" ;
		String[] whereValues = new String[] { id };
		String orderBy = " id desc";
		Cursor cursor = db.query(table, null, where, whereValues, null, null, orderBy, null);
		BaseArea entity=new BaseArea();
		while (null != cursor && cursor.moveToNext()) {
			entity.setName(cursor.getString(cursor.getColumnIndex("name")));
			entity.setParent_id(cursor.getString(cursor.getColumnIndex("parent_id")));
			entity.setArea_level(cursor.getInt(cursor.getColumnIndex("area_level")));
			entity.setId(cursor.getString(cursor.getColumnIndex("id")));
			break;
		}
		cursor.close();
		return entity;
	}
/**
 * Same lookup pattern as getAreaObject, matched on the exact gradeName; returns an empty Grade
 * when nothing matches.
 */
public Grade getGradeObject(String gradeName) {
	Grade entity = new Grade();
		String table = "grade";
		String where = "gradeName =?";
		String[] whereValues = new String[] { gradeName };
		Cursor cursor = db.query(table, null, where, whereValues, null, null, null, null);
		while (null != cursor && cursor.moveToNext()) {
			entity.setGradeName(cursor.getString(cursor.getColumnIndex("gradeName")));
			entity.setId(cursor.getString(cursor.getColumnIndex("id")));
			break;
		}
		cursor.close();
		return entity;
	}
	/**
	 * areaLevel is written into the SQL text, so it must be a plain number. Level "0" returns
	 * every area at that level. Any other level also requires parent_id to equal provinceId; for
	 * example, ("1", p) lists the level-1 areas under p. Results are ordered by id descending.
	 */
	public List<BaseArea> getAreaList(String areaLevel,String provinceId) {
		List<BaseArea> listBaseArea=new ArrayList<BaseArea>();
		String table = "BASE_AREA";
		String where = "area_level =" + areaLevel ;
		String[] whereValues = null;
		if(!areaLevel.equals("0")){
			where +=" and parent_id=  ? ";
			whereValues = new String[] { provinceId };
		}
		String orderBy = " id desc";
		Cursor cursor = db.query(table, null, where, whereValues, null, null, orderBy, null);
		while (null != cursor && cursor.moveToNext()) {
			BaseArea entity=new BaseArea();
			entity.setName(cursor.getString(cursor.getColumnIndex("name")));
			entity.setParent_id(cursor.getString(cursor.getColumnIndex("parent_id")));
			entity.setArea_level(cursor.getInt(cursor.getColumnIndex("area_level")));
			entity.setId(cursor.getString(cursor.getColumnIndex("id")));
			listBaseArea.add(entity);
		}
		cursor.close();
		return listBaseArea;
	}
	/**
	 * Inserts without checking whether the userId is already stored.
	 */
	public void insertContactsTable(Contact c) { 
	    ContentValues cv = new ContentValues();  
	    cv.put("name", c.getName());
	    cv.put("phone", c.getPhone());
	    cv.put("photo_url", c.getPhotoUrl());
	    cv.put("userId", c.getId()); 
	    cv.put("ownId", numberId);
	      
	    db.beginTransaction();  
	    db.insert("contacts", null, cv);  
	    db.setTransactionSuccessful();  
	    db.endTransaction(); 
	}
	
	public void updateContactsTable(Contact c) { 
	    ContentValues cv = new ContentValues();  
	    cv.put("name", c.getName());
	    cv.put("phone", c.getPhone());
	    cv.put("photo_url", c.getPhotoUrl());
	    cv.put("userId", c.getId()); 
	    cv.put("ownId", numberId);
	    // Matches on userId only; ownId is overwritten with this instance's numberId.
	    String where="userId=?";
	    String[] whereValues = new String[] { c.getId() };
	      
	    db.beginTransaction();  
	    db.update("contacts", cv, where, whereValues);
	    db.setTransactionSuccessful();  
	    db.endTransaction(); 
	}
	
	public void insertDialogueRecordTable(Dialogue d) { 
	    ContentValues cv = new ContentValues();  
	    cv.put("sendId", d.getUserId());  
	    cv.put("image_url", d.getImageUrl()); 
	    cv.put("url", d.getUrl());
	    cv.put("title", d.getTitle());
	    cv.put("message", d.getMessage());
	    cv.put("otherId", d.getOtherId());
	    cv.put("ownId", numberId);
	    // Stamped with the device clock at insert time; getMessageContacts orders contacts by this
	    // column.
	    cv.put("createDate", DateUtil.format_Y_MM_DD_HH_SS.format(new Date()));
	    cv.put("isRead", d.getIsRead());	      
	 
	    db.beginTransaction();  
	    db.insert("dialogue_record", null, cv);  
	    db.setTransactionSuccessful();  
	    db.endTransaction(); 
	}
	
	/**
	 * Returns the newest 50 records between ownId and otherId, oldest first. It uses two queries:
	 * a count over the filter, then the same filter with limit 50 and an offset that skips the
	 * older rows.
	 */
	public List<Dialogue> getDialogueList(String otherId,String ownId) {
		List<Dialogue> dialogueList = new ArrayList<Dialogue>();
		String sql = "select " +
				"sendId,image_url,url,title,message,id,createDate " +		
				" from " +
				"dialogue_record where ownId=? and otherId=? " +		
				" order by id asc"; 
		String[] whereValues = new String[] { ownId, otherId };
				
		// Wrapping the full select lets the count cover exactly the rows the second query pages
		// over.
		String countSql = "select count(*)from (";
		countSql += sql;
		countSql += ")";
		Cursor countcursor = db.rawQuery(countSql, whereValues);
		countcursor.moveToFirst();
	    int count = countcursor.getInt(0);
	    countcursor.close();
	    // 只取最近的50条记录
	    int beginNum=0;
	    // Example: 120 matching rows give offset 70, so rows 71 to 120 in id order come back. 30
	    // rows give offset 0, and all 30 come back.
	    if(count>50){
	    	beginNum=count-50;
	    }
		String limitSql = "select * from (";
		limitSql += sql;
		limitSql += ")";
		limitSql += "order by id ";
		limitSql += " limit 50 offset "+beginNum;
		Cursor cursor = db.rawQuery(limitSql,  whereValues);
		while (null != cursor && cursor.moveToNext()) {
			Dialogue entity=new Dialogue();
		    entity.setUserId(cursor.getString(cursor.getColumnIndex("sendId")));
		    entity.setTitle(cursor.getString(cursor.getColumnIndex("title"))); 
		    entity.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url"))); 
		    entity.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate"))); 
		    entity.setUrl(cursor.getString(cursor.getColumnIndex("url"))); 
		    entity.setMessage(cursor.getString(cursor.getColumnIndex("message")));  
		    entity.setId(cursor.getString(cursor.getColumnIndex("id")));  
			dialogueList.add(entity);
		}
		cursor.close();
		return dialogueList;
	}
	/**
	 * Marks every message from otherId to ownId as read, then closes the handle, so this helper
	 * cannot be used afterwards.
	 */
	public void updateDialogue(String otherId,String ownId) {
		ContentValues values = new ContentValues();
		values.put("isRead", 1);
		db.update("dialogue_record", values, " ownId=?and otherId=?",
				new String[] {ownId,otherId });
		db.close();
	}
	/**
	 * Builds the conversation list: one row for each contact of ownId that has at least one
	 * dialogue record. Each contact is joined with that pair's record of highest id, and the rows
	 * are ordered by createDate, newest first. The last message shown is that record's title, and
	 * isRead comes from the same record.
	 */
	public List<Contact> getMessageContacts(String ownId) {
		List<Contact> contactList = new ArrayList<Contact>();
		String sql = "select c.name,c.photo_url, c.userId,c.phone,dr.isRead,dr.image_url,dr.url,dr.message,dr.title, dr.createDate from " +			
				"dialogue_record dr,contacts c where " +
				" dr.ownId=c.ownId and dr.otherId=c.userId and dr.id =(select max(sub_dr.id)  " +
				"from dialogue_record sub_dr " +		
				" where dr.otherId =sub_dr.otherId and dr.ownId =sub_dr.ownId  ) " +
				"and c.ownId=? "+"group by c.userId order by dr.createDate desc"; 
		Cursor cursor = db.rawQuery(sql,  new String[] { ownId });
		while (null != cursor && cursor.moveToNext()) {
			Contact entity=new Contact();
		    entity.setName(cursor.getString(cursor.getColumnIndex("name")));
		    entity.setPhotoUrl(cursor.getString(cursor.getColumnIndex("photo_url")));  
			entity.setId(cursor.getString(cursor.getColumnIndex("userId")));
			entity.setIsRead(cursor.getInt(cursor.getColumnIndex("isRead")));
			entity.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			entity.setLastMessageDate(cursor.getString(cursor.getColumnIndex("createDate")));
			
			cursor.getString(cursor.getColumnIndex("url"));
			String title=cursor.getString(cursor.getColumnIndex("title"));
			entity.setLastMessage(title);
			contactList.add(entity);
		}
		cursor.close();
		return contactList;
	}
	/**
	 * With a null or empty userId, returns every contact stored under ownId; otherwise only the
	 * rows for that userId.
	 */
	public List<Contact> getContacts(String ownId,String userId) {
		List<Contact> contactList = new ArrayList<Contact>();
		String sql = "select name," +
				"photo_url, userId from " +			
				"contacts where ownId=? " ;
		String[] whereValues = new String[] { ownId };
		if(!TextUtils.isEmpty(userId)){
			sql+=" and userId= ? ";
			whereValues = new String[] { ownId, userId };
		}
		Cursor cursor = db.rawQuery(sql,  whereValues);
		while (null != cursor && cursor.moveToNext()) {
			Contact entity=new Contact();
		    entity.setName(cursor.getString(cursor.getColumnIndex("name")));
		    entity.setPhotoUrl(cursor.getString(cursor.getColumnIndex("photo_url")));  
			entity.setId(cursor.getString(cursor.getColumnIndex("userId")));
			contactList.add(entity);
		}
		cursor.close();
		return contactList;
	}
	/**
	 * ContentValues are built before taking the lock, so the lock is held only while inserting. If
	 * an insert throws, endTransaction runs without setTransactionSuccessful and the whole batch
	 * is rolled back. Rows are added, not replaced, and an empty list commits nothing.
	 */
	public void synchronyBaseAreaData2DB(List<BaseArea> baseAreaList) { 
		List<ContentValues> cvList = new ArrayList<ContentValues>();   
        int len = baseAreaList.size();   
        for (int i = 0; i < len; i++) {   
            ContentValues cv = new ContentValues();   
            cv.put("name", baseAreaList.get(i).getName());   
            cv.put("parent_id", baseAreaList.get(i).getParent_id());   
            cv.put("area_level", baseAreaList.get(i).getArea_level());     
            cv.put("id", baseAreaList.get(i).getId());   
            cvList.add(cv);   
        }   
  
        synchronized (_writeLock) {   
            db.beginTransaction();   
            try {   
                for (int i = 0, s = cvList.size(); i < s; i++) {   
                    db.insert("BASE_AREA", null, cvList.get(i));   
                }   
                db.setTransactionSuccessful();   
            } finally {   
                db.endTransaction();   
            }   
        }   
	}
	/**
	 * Same build-then-insert pattern as synchronyBaseAreaData2DB, applied to the grade table.
	 */
	public void synchronyGradeData2DB(List<Grade> gradeList) { 
		List<ContentValues> cvList = new ArrayList<ContentValues>();   
        int len = gradeList.size();   
        for (int i = 0; i < len; i++) {   
            ContentValues cv = new ContentValues();  
            cv.put("gradeName", gradeList.get(i).getGradeName());     
            cv.put("id", gradeList.get(i).getId());   
            cvList.add(cv);   
        }   
  
        synchronized (_writeLock) {   
            db.beginTransaction();   
            try {   
                for (int i = 0, s = cvList.size(); i < s; i++) {   
                    db.insert("grade", null, cvList.get(i));   
                }   
                db.setTransactionSuccessful();   
            } finally {   
                db.endTransaction();   
            }   
        }   
	}
}
