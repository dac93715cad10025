/*
 * Keeps session data for the signed-in account in one shared instance: the registration map, the
 * account response map, that account's children split into VIP and classroom lists, a default
 * semester number, and cached city, semester, grade, school, subject and class choices.
 * setACCOUNT_USER_MAP must run before the getUser_ accessors, because they all read from the map
 * under key data. clearUserConfigManager drops the shared instance, so the next getInstance builds
 * a fresh one with new empty collections.
 */
package com.zy.fmc.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户配置信息管理类(註冊,登錄)
 */
public class UserConfigManager {

	/**
	 * Shared instance; null before the first getInstance and again after clearUserConfigManager.
	 */
	private static UserConfigManager uniqueInstance = null;

	//用户注册信息
	private Map<String, Object> USERREGIST_MAP = new HashMap<String, Object>();

	//账号对应的所有用户数据
	private Map<String, Object> ACCOUNT_USER_MAP = null;
	public static final String  MENBER_ID_STRING="memberId";
	//账号对应的所有孩子数据
	private List<Map<String, Object>> USER_ALL_CHILDREN_MAP = null;
	/**
	 * Type codes accepted by getACCOUNT_USER_CHILDREN_MAP: CHILDREN_TYPE_CLASSROOM "1" selects the
	 * classroom list and CHILDREN_TYPE_VIP "2" selects the VIP list.
	 */
	public static final String CHILDREN_TYPE_VIP="2";
	public static final String  CHILDREN_TYPE_CLASSROOM="1";
	public static final String STUDENT_ID_STRING="studentId";
	public static final String STUDENT_UID_STRING="studentId";
	public static final String STUDENT_NO_STRING="studentNo";
	//账号对应的vip孩子数据
	private List<Map<String, Object>> CHILDREN_MAP_VIP = new ArrayList<Map<String, Object>>();
	
	//账号对应的课堂孩子数据
	private List<Map<String, Object>> CHILDREN_MAP_CLASSROOM = new ArrayList<Map<String, Object>>();
	
	/**
	 * 默认学期编号*/
	private String defaultSemesterNo;
	

	private List<String> nameList_City;
	private List<String> idList_City;

	private List<String> nameList_Semester;
	private List<String> idList_Semester;

	private List<String> nameList_Grade;
	private List<String> idList_Grade;

	private Object[][] nameList_Subject_Object;
	private Object[][] idList_Subject_Object;

	private List<String> nameList_School;
	private List<String> idList_School;

	private Object[][] nameList_Class_Object;
	private Object[][] idList_Class_Object;

	/**
	 * 获取UserConfigManager管理对象
	 */
	public static UserConfigManager getInstance() {
		// Created lazily on first call, with an empty registration map and empty child lists.
		if (uniqueInstance == null) {
			uniqueInstance = new UserConfigManager();
		}
		System.out.println("uniqueInstance="+uniqueInstance);
		return uniqueInstance;
	}
	private UserConfigManager() {
	}
	
	/**
	 * Nulls the shared instance and the maps and lists held by this object. The next getInstance
	 * returns a new manager. Anyone still holding this object gets null from these getters, so it
	 * should not be reused: a later setACCOUNT_USER_MAP on it would fail at the clear calls.
	 */
	public void clearUserConfigManager(){
		uniqueInstance = null;
		USERREGIST_MAP=null;
		ACCOUNT_USER_MAP=null;
		USER_ALL_CHILDREN_MAP=null;
		 CHILDREN_MAP_VIP=null;
		 CHILDREN_MAP_CLASSROOM=null;
	}

	/**
	 * 获取账号对应的用户注册信息
	 */
	public Map<String, Object> getUserregistMap() {
		return USERREGIST_MAP;
	}

	public void setUserregistMap(Map<String, Object> userregistMap) {
		USERREGIST_MAP = userregistMap;
	}

	/**
	 * 获取账号对应的用户信息
	 */
	public Map<String, Object> getACCOUNT_USER_MAP() {
		return ACCOUNT_USER_MAP;
	}
	/**
	 * Requires setACCOUNT_USER_MAP first. Concatenating with "" turns a missing memberID into the
	 * text "null" instead of throwing.
	 */
	public String getUser_NumberId(){
		return ""+((Map<String, Object>) ACCOUNT_USER_MAP.get("data")).get("memberID");
	}
	public String getUser_Password(){
		return ""+((Map<String, Object>) ACCOUNT_USER_MAP.get("data")).get("password");
	}
	/**
	 * Returns the raw value, which may be null.
	 */
	public Object getUser_memberExtraInfo(){
		return ((Map<String, Object>) ACCOUNT_USER_MAP.get("data")).get("memberExtraInfo");
	}
	/**
	 * 获取账号对应的所有孩子数据
	 */
	public List<Map<String, Object>> getUSER_ALL_CHILDREN_MAP() {
		return USER_ALL_CHILDREN_MAP;
	}
	public List<Map<String, Object>> getCHILDREN_VIP_MAP() {
		return CHILDREN_MAP_VIP;
	}
	public List<Map<String, Object>> getCHILDREN_CLASSROOM_MAP() {
		return CHILDREN_MAP_CLASSROOM;
	}

	/**
	 * 设置账号对应的用户信息
	 * @param map
	 */
	public void setACCOUNT_USER_MAP(Map<String, Object> map) {
		// Expects map.data.childMemberProfile.memberProfileDTO to be a list of maps. Children with
		// a null or empty fullName are skipped. Named children must carry isVip and isStms. Only a
		// value equal to "true", ignoring case, counts. A child with both flags goes into both
		// lists.
		ACCOUNT_USER_MAP=map;
		// Cleared first so that a second call, for example for another account, does not keep
		// children from the previous map. The lists are cleared in place, so callers already
		// holding them see the new contents.
		CHILDREN_MAP_VIP.clear();
		CHILDREN_MAP_CLASSROOM.clear();
		// Stays null when data has no childMemberProfile.
		USER_ALL_CHILDREN_MAP=null;
		if(((Map<String, Object>) map.get("data")).get("childMemberProfile")!=null){
			// The stored list is the one inside the map, not a copy.
			USER_ALL_CHILDREN_MAP=(List<Map<String, Object>>) ((Map<String, Object>)((Map<String, Object>) map.get("data")).get("childMemberProfile")).get("memberProfileDTO");

				for(Map<String, Object> mapDTO:USER_ALL_CHILDREN_MAP){
					if(mapDTO.get("fullName")!=null&&!mapDTO.get("fullName").toString().equals("")){
						if(Boolean.parseBoolean(mapDTO.get("isVip").toString())){
							CHILDREN_MAP_VIP.add(mapDTO);
						}
						if(Boolean.parseBoolean(mapDTO.get("isStms").toString())){
							CHILDREN_MAP_CLASSROOM.add(mapDTO);
						}
						
					}
				}
			}
	}
	/**
	 * Returns the live list, not a copy. Example: "1" gives the classroom list, "2" gives the VIP
	 * list and "3" gives null. A null argument throws, because equals is called on it.
	 */
	public List<Map<String, Object>> getACCOUNT_USER_CHILDREN_MAP(String childrenType) {
		if(childrenType.equals(UserConfigManager.CHILDREN_TYPE_CLASSROOM)){
			return CHILDREN_MAP_CLASSROOM;
			
			}
		else if(childrenType.equals(UserConfigManager.CHILDREN_TYPE_VIP)){
			return CHILDREN_MAP_VIP;
			
			}
		else{
			return null;
		}
	}
	/**
	 * 默认学期编号*/
	public String getDefaultSemesterNo() {
		return defaultSemesterNo;
	}
	public void setDefaultSemesterNo(String defaultSemesterNo) {
		this.defaultSemesterNo = defaultSemesterNo;
	}

	/**
	 * These getters and setters store and return the caller's references unchanged.
	 */
	public List<String> getNameList_City() {
		return nameList_City;
	}

	public void setNameList_City(List<String> nameList_City) {
		this.nameList_City = nameList_City;
	}

	public List<String> getIdList_City() {
		return idList_City;
	}

	public void setIdList_City(List<String> idList_City) {
		this.idList_City = idList_City;
	}

	public List<String> getNameList_Semester() {
		return nameList_Semester;
	}

	public void setNameList_Semester(List<String> nameList_Semester) {
		this.nameList_Semester = nameList_Semester;
	}

	public List<String> getIdList_Semester() {
		return idList_Semester;
	}

	public void setIdList_Semester(List<String> idList_Semester) {
		this.idList_Semester = idList_Semester;
	}

	public List<String> getNameList_Grade() {
		return nameList_Grade;
	}

	public void setNameList_Grade(List<String> nameList_Grade) {
		this.nameList_Grade = nameList_Grade;
	}

	public List<String> getIdList_Grade() {
		return idList_Grade;
	}

	public void setIdList_Grade(List<String> idList_Grade) {
		this.idList_Grade = idList_Grade;
	}

	/**
	 * Subject and class choices are kept as two-dimensional arrays rather than lists, and are also
	 * stored by reference.
	 */
	public Object[][] getNameList_Subject_Object() {
		return nameList_Subject_Object;
	}

	public void setNameList_Subject_Object(Object[][] nameList_Subject_Object) {
		this.nameList_Subject_Object = nameList_Subject_Object;
	}

	public Object[][] getIdList_Subject_Object() {
		return idList_Subject_Object;
	}

	public void setIdList_Subject_Object(Object[][] idList_Subject_Object) {
		this.idList_Subject_Object = idList_Subject_Object;
	}

	public List<String> getNameList_School() {
		return nameList_School;
	}

	public void setNameList_School(List<String> nameList_School) {
		this.nameList_School = nameList_School;
	}

	public List<String> getIdList_School() {
		return idList_School;
	}

	public void setIdList_School(List<String> idList_School) {
		this.idList_School = idList_School;
	}

	public Object[][] getNameList_Class_Object() {
		return nameList_Class_Object;
	}

	public void setNameList_Class_Object(Object[][] nameList_Class_Object) {
		this.nameList_Class_Object = nameList_Class_Object;
	}

	public Object[][] getIdList_Class_Object() {
		return idList_Class_Object;
	}

	public void setIdList_Class_Object(Object[][] idList_Class_Object) {
		this.idList_Class_Object = idList_Class_Object;
	}


}
