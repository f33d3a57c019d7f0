/*
 * Opens the app's SQLite database through SQLiteOpenHelper, builds its tables when the file is
 * created or upgraded, and serves reads and writes for cached user info and for province, city and
 * area lists. On create, the area data is loaded from SQL files in the assets, then the user info
 * table and two log tables are built. Each query method opens a handle with openDatabase, reads a
 * Cursor into entities, then closes the cursor and the handle before returning. loadUserInfoCache
 * refills the shared AppSession.userInfoMap from the user info table, which saveUserInfo fills by
 * updating or inserting one row per uid.
 */
package com.hx.sobu.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.hx.sobu.data.entity.AreaEntity;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.util.AppSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DBUtil extends SQLiteOpenHelper {
	/**
	 * Kept so onCreate and onUpgrade can open the schema SQL files from the app's assets.
	 */
	private Context context;
	
	public DBUtil(Context context) {
		super(context, DbConstants.DB_NAME, null, DbConstants.DB_VERSION);
		this.context = context;
	}
	/**
	 * Asks for a readable handle and falls back to a writable one if that throws SQLiteException;
	 * either call first runs onCreate or onUpgrade when the file is new or its version is behind
	 * DB_VERSION.
	 */
	private SQLiteDatabase openDatabase() {
		SQLiteDatabase database;
		try {
			database = this.getReadableDatabase();
		} catch (SQLiteException e) {
			database = this.getWritableDatabase();
		}
		return database;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
        importAreaSchema(db);
		createUserInfoTable(db);
		createLogTables(db);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Databases older than version 13 get the area data loaded again, while the user info and
		// log tables are dropped and rebuilt on every upgrade, so cached users and log rows from
		// the old version are lost.
		if(oldVersion < 13) {
			importAreaSchema(db);
		}
		createUserInfoTable(db);
		createLogTables(db);
	}
	
	/**
	 * Null is ignored; each reader calls this after closing its cursor.
	 */
	public void closeDatabase(SQLiteDatabase db) {
		if(db != null) {
			db.close();
		}		
	}	
	
	private void createLogTables(SQLiteDatabase db) {
		// Dropping first lets onUpgrade rebuild the table empty when it already exists; both log
		// tables share the same ID, key and log layout.
		db.execSQL(" drop table if exists "+DbConstants.BUTLOG1_TABLE);
		String sql = " create table "+DbConstants.BUTLOG1_TABLE+" ( "
				+ "ID INTEGER PRIMARY KEY   AUTOINCREMENT, "
				+ "key varchar(32), "
				+ "log varchar(1024))";
		db.execSQL(sql);
		
		db.execSQL(" drop table if exists "+DbConstants.BUTLOG2_TABLE);
		sql = " create table "+DbConstants.BUTLOG2_TABLE+" ( "
				+ "ID INTEGER PRIMARY KEY   AUTOINCREMENT, "
				+ "key varchar(32), "
				+ "log varchar(1024))";
		db.execSQL(sql);
	}
	
	private void createUserInfoTable(SQLiteDatabase db) {
		// Dropped and re-created on every create or upgrade, so the table starts empty; uid is
		// stored as text and is the column saveUserInfo matches on.
		db.execSQL(" drop table if exists "+DbConstants.USERINFO_TABLE);
		String sql = " create table "+DbConstants.USERINFO_TABLE+" ( "
				+ "ID INTEGER PRIMARY KEY   AUTOINCREMENT, "
				+ "uid varchar(20), "
				+ "name varchar(20), "
				+ "icon varchar(20), "
				+ "role INTEGER, "
				+ "type INTEGER, "
				+ "level INTEGER, "
				+ "identity INTEGER, "
				+ "operation_mode INTEGER)";
		db.execSQL(sql);
	}
	
	/**
	 * database of province and city
	 */
    private void importAreaSchema(SQLiteDatabase database) {
        //加载省基本信息
        String schemaSql = "";
        // Reads the province file, then the city file, line by line: lines are appended with no
        // separator until one ends in a semicolon, then every semicolon is stripped from the
        // collected text and it runs as one statement. For example, lines "INSERT INTO t" and "
        // VALUES (1);" run as "INSERT INTO t VALUES (1)".
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(
                    DbConstants.SCHEMA_DIR + "/" + DbConstants.PROVINCE_SQL_FILE)));
            String line = null;
            while ((line = reader.readLine()) != null) {
                schemaSql += line;
                if (line.trim().endsWith(";")) {
                    schemaSql = schemaSql.replace(";", "");
                    database.execSQL(schemaSql);
                    schemaSql = "";
                }
            }
 
        } catch (IOException ioe) {
            // the city schema is skipped when the province schema cannot be read
            return;
        } finally {
            // The reader is closed on every path, including the early return when the province
            // file cannot be read.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ioe) {
            }
        }
 
        //加载市基本信息
        try {
            // An IOException here is swallowed, so a missing city file leaves the province rows in
            // place and creation carries on.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(
                    DbConstants.SCHEMA_DIR + "/" + DbConstants.CITY_SQL_FILE)));
            String line = null;
            while ((line = reader.readLine()) != null) {
                schemaSql += line;
                if (line.trim().endsWith(";")) {
                    schemaSql = schemaSql.replace(";", "");
                    database.execSQL(schemaSql);
                    schemaSql = "";
                }
            }
        } catch (IOException ioe) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ioe) {
            }
        }
    }
	
	public void loadUserInfoCache(){
		// Cleared before reading, so uids no longer in the table drop out of the cache; an
		// exception partway through leaves the map partly filled.
		AppSession.userInfoMap.clear();
		SQLiteDatabase db = this.openDatabase();
		Cursor cursor = db.rawQuery("SELECT uid,name,icon,role,type,level,identity,operation_mode" +
				" FROM "+DbConstants.USERINFO_TABLE,null);
		while (cursor.moveToNext()) {
			// The uid text must parse as an int, since Integer.valueOf throws
			// NumberFormatException otherwise; the map key is the uid text itself, so a row with
			// "7" is stored under key "7" with user id 7.
			BaseUserInfoEntity user = new BaseUserInfoEntity(
					Integer.valueOf(cursor.getString(0)),
					cursor.getString(1),
					cursor.getString(2),
					cursor.getInt(3),
					cursor.getInt(4),
					cursor.getInt(5),
					cursor.getInt(6),
					cursor.getInt(7)
					);
			AppSession.userInfoMap.put(cursor.getString(0),user);
		}
		cursor.close();	
		this.closeDatabase(db);
	}
	
	public void saveUserInfo(String uid, String name, String icon
			, int role, int type, int level, int identity, int operation_mode){
		SQLiteDatabase db = this.openDatabase();
		// The uid is looked up first to choose between an UPDATE of the existing row and an INSERT
		// of a new one; the loop stops at the first match.
		boolean isexist = false;
		Cursor cursor = db.rawQuery("SELECT * FROM "+DbConstants.USERINFO_TABLE+" WHERE uid = ?",
				new String[]{String.valueOf(uid)});
		while (cursor.moveToNext()) {
			isexist = true;;
			break;
		}
		cursor.close();	
		String sql = "";
		Object[] args;
		if (isexist) {			
			sql = "update "+DbConstants.USERINFO_TABLE+" set name = ?, icon = ?"
					+" , role = ?"
					+" , type = ?"
					+" , level = ?"
					+" , identity = ?"
					+" , operation_mode = ?"
					+" WHERE uid = ?";
			// String.valueOf turns a null name, icon or uid into the text "null", so these columns
			// never receive SQL NULL from here.
			args = new Object[]{String.valueOf(name), String.valueOf(icon), role, type, level, identity, operation_mode,
					String.valueOf(uid)};
		} else {
			sql = "INSERT into "+DbConstants.USERINFO_TABLE+"(uid, name,icon, role, type, level, identity, operation_mode) values (" 
					+ "? , ? , ? , ? , ? , ? , ? , ? )";
			args = new Object[]{String.valueOf(uid), String.valueOf(name), String.valueOf(icon), role, type, level,
					identity, operation_mode};
		}
		// The write goes through a writable handle, and any exception from execSQL is swallowed,
		// so a failed save leaves the table as it was and the caller is not told.
		db = this.getWritableDatabase();
		try {
			db.execSQL(sql, args);
		} catch (Exception e) {
		}
		this.closeDatabase(db);
	}
	
	public void saveUserInfo(String uid,int is_buy, String name, String icon
			, int role, int type, int level, int identity, int operation_mode){
		// Takes the same lookup, update-or-insert and silent-failure path as the overload above.
		SQLiteDatabase db = this.openDatabase();
		boolean isexist = false;
		Cursor cursor = db.rawQuery("SELECT * FROM "+DbConstants.USERINFO_TABLE+" WHERE uid = ?",
				new String[]{String.valueOf(uid)});
		while (cursor.moveToNext()) {
			isexist = true;;
			break;
		}
		cursor.close();	
		String sql = "";
		Object[] args;
		if (isexist) {
			sql = "update "+DbConstants.USERINFO_TABLE+" set name = ?, icon = ?"
					+" , role = ?"
					+" , type = ?"
					+" , level = ?"
					+" , identity = ?"
					+" , operation_mode = ?"
					+" WHERE uid = ?";
			args = new Object[]{String.valueOf(name), String.valueOf(icon), role, type, level, identity, operation_mode,
					String.valueOf(uid)};
		} else {
			// the table has no is_buy column
			sql = "INSERT into "+DbConstants.USERINFO_TABLE+"(uid, name,icon, role, type, level, identity, operation_mode) values ("
					+ "? , ? , ? , ? , ? , ? , ? , ? )";
			args = new Object[]{String.valueOf(uid), String.valueOf(name), String.valueOf(icon), role, type, level,
					identity, operation_mode};
		}
		db = this.getWritableDatabase();
		try {
			db.execSQL(sql, args);
		} catch (Exception e) {
		}
		this.closeDatabase(db);
	}
	
	/**
	 * Returns the area_id of the first province whose name matches exactly, or 0 when none does.
	 */
	public int getProvinceId(String name) {		
		SQLiteDatabase database = openDatabase();		
		int areaId = 0;		
		Cursor cursor = database.rawQuery("SELECT area_id FROM "+DbConstants.PROVINCE_TABLE+" WHERE area_name=?",
				new String[]{String.valueOf(name)});
		if(cursor.moveToNext()) {			
			areaId = cursor.getInt(0);			
		}
		cursor.close();
		this.closeDatabase(database);
		return areaId;	
	}
	
	public List<AreaEntity> getProvinces() {
		SQLiteDatabase database = this.openDatabase();
		List<AreaEntity> areas = new ArrayList<AreaEntity>();
		// Sorted by tag in ascending order; the list is empty, not null, when the table has no
		// rows.
		Cursor cursor = database.rawQuery("SELECT area_id, parent_id, area_name, tag FROM "+DbConstants.PROVINCE_TABLE+" order by tag ASC",
	                null);
		while (cursor.moveToNext()) {
			AreaEntity area = new AreaEntity(cursor.getInt(0),
					cursor.getInt(1), cursor.getString(2), cursor.getString(3));
	        areas.add(area);
		}
		cursor.close();
		this.closeDatabase(database);
		return areas;	
	}
	
	/**
	 * Same lookup as getProvinceId against the city table, with 0 when no name matches.
	 */
	public int getCityId(String name) {		
		SQLiteDatabase database = openDatabase();		
		int areaId = 0;		
		Cursor cursor = database.rawQuery("SELECT area_id FROM "+DbConstants.CITY_TABLE+" WHERE area_name=?",
				new String[]{String.valueOf(name)});
		if(cursor.moveToNext()) {			
			areaId = cursor.getInt(0);			
		}
		cursor.close();
		this.closeDatabase(database);
		return areaId;	
	}
	
	public List<AreaEntity> getCities(String parentId) {
		SQLiteDatabase database = this.openDatabase();		
		List<AreaEntity> areas = new ArrayList<AreaEntity>();		
		// parentId goes straight into the WHERE clause, so it must be numeric id text such as "1";
		// only cities with that parent_id are returned, sorted by tag.
		Cursor cursor = database.rawQuery("SELECT area_id, parent_id, area_name, tag FROM "+DbConstants.CITY_TABLE+" WHERE parent_id="+parentId+" order by tag ASC",
                		null);		
		while (cursor.moveToNext()) {			
			AreaEntity area = new AreaEntity(cursor.getInt(0),
					cursor.getInt(1), cursor.getString(2), cursor.getString(3));
	        areas.add(area);			
		}		
		cursor.close();		
		this.closeDatabase(database);
		return areas;	
	}
	
	public List<AreaEntity> getAllCities() {
		SQLiteDatabase database = this.openDatabase();		
		List<AreaEntity> areas = new ArrayList<AreaEntity>();		
		Cursor cursor = database.rawQuery("SELECT area_id, parent_id, area_name, tag FROM "+DbConstants.CITY_TABLE+" order by tag ASC",
                		null);		
		while (cursor.moveToNext()) {			
			AreaEntity area = new AreaEntity(cursor.getInt(0),
					cursor.getInt(1), cursor.getString(2), cursor.getString(3));
	        areas.add(area);			
		}		
		cursor.close();		
		this.closeDatabase(database);
		return areas;	
	}
	
	/**
	 * Top-level areas are those whose parent_id is 0; the given handle is passed through
	 * unchanged.
	 */
	public List<AreaEntity> getRootAreas(SQLiteDatabase database) {
        return getAreasByParent(database, "0");
    }
 
    /**
     * Uses the caller's handle when one is given and leaves it open; with null it opens its own
     * and closes it before returning. Rows are ordered by the sort column and built without a tag,
     * so getTag returns null for them.
     */
    public List<AreaEntity> getAreasByParent(SQLiteDatabase database, String parentId) {
    	 SQLiteDatabase db = database != null ? database : this.openDatabase();
         List<AreaEntity> areas = new ArrayList<AreaEntity>();
         Cursor cursor = db.rawQuery("SELECT area_id, parent_id, area_name FROM "
                 + DbConstants.AREA_TABLE + " WHERE parent_id=" + parentId + " order by sort ASC", null);
         while (cursor.moveToNext()) {
        	 AreaEntity area = new AreaEntity(cursor.getInt(0),
                     cursor.getInt(1), cursor.getString(2));
             areas.add(area);
         }
         cursor.close();
         if (db != database) {
             this.closeDatabase(db);
         }
         return areas;
    }
}
