/*
 * Holds integer constants whose names spell out their values; the entries above 65535 also carry
 * their hex form.
 */
package com.talvetec.common.util;

public class NumericConstants {
	/**
	 * 256 is 2^8, the number of values an unsigned byte can hold.
	 */
	public static final int VALUE_256 = 256;
	public static final int VALUE_NEG_256 = -256;

	/** 1 */
	public static final int VALUE_1 = 1;
	/** 2 */
	public static final int VALUE_2 = 2;
	/** 0 */
	public static final int VALUE_0 = 0;
	/** -1 */
	public static final int VALUE_NEG_1 = -1;
	/** 0x10000 */
	public static final int VALUE_65536 = 65536;
	/** 0x10001 */
	public static final int VALUE_65537 = 65537;
	/** 0x10002 */
	public static final int VALUE_65538 = 65538;
	/** 0x10003 */
	public static final int VALUE_65539 = 65539;
	/** 0x10004 */
	public static final int VALUE_65540 = 65540;
	/** 0x10005 */
	public static final int VALUE_65541 = 65541;
	/** 0x10006 */
	public static final int VALUE_65542 = 65542;
	/** 0x10010 */
	public static final int VALUE_65552 = 65552;
	/** 0x10011 */
	public static final int VALUE_65553 = 65553;
	/** 0x10020 */
	public static final int VALUE_65568 = 65568;
}
