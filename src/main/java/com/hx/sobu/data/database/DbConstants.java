/*
 * Holds the table names, the database file name and version, and the asset folder and SQL file
 * names that DBUtil uses to build and query its database.
 */
package com.hx.sobu.data.database;

public class DbConstants {
	// table name
	public final static String USER_TABLE = "HX_USER";
	public final static String MSG_TABLE = "HX_MSG";
	public final static String USERINFO_TABLE = "HX_USERINFO";	
	public final static String PROVINCE_TABLE = "HX_PROVINCE";
	public final static String CITY_TABLE = "HX_CITY";
	public final static String AREA_TABLE = "HX_AREA";
	public final static String QUOTE_TABLE = "HX_QUOTE";
	public final static String BUTLOG1_TABLE = "HX_BUTLOG1";
	public final static String BUTLOG2_TABLE = "HX_BUTLOG2";

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which rebuilds the user info and log
	 * tables and, from below 13, reloads the area data.
	 */
	public final static int DB_VERSION = 21;
	public final static String DB_NAME = "HX_SOBU.db";
	public final static String ID_COLUMN = "id";
	public final static String SCHEMA_DIR = "schema";	
	public final static String PROVINCE_SQL_FILE = "province.sql";
    public final static String CITY_SQL_FILE = "city.sql";
    public final static String AREA_SQL_FILE = "area.sql";
}
