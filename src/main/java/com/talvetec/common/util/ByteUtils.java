/*
 * Converts between integers and big-endian byte arrays, between bytes and hex or zero-terminated
 * strings, and builds colored highlight spans for search matches. Writers mask each byte out of
 * the value and shift it down to the bottom. Readers mask each byte with 0xff so a negative byte
 * counts as 0..255, then shift it into place. Range failures and too-short arrays raise
 * ByteException, while the string helpers return null for null or empty input. All methods are
 * static and keep no state.
 */
package com.talvetec.common.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.talvetec.common.AppResources;

public class ByteUtils {

	public final static byte intToByte(int integer) throws ByteException {
		byte b;

		if (integer > Math.pow(2, 15) || integer < -Math.pow(2, 15)) {
			throw new ByteException("Integer value " + integer
					+ " is larger than 2^15");
		}
		// Only the low 8 bits survive: 300 (0x12C) becomes 44 (0x2C), and 200 becomes -56 as a
		// signed byte.
		b = (byte) (integer & 0x00ff);
		return b;
	}

	public final static byte[] intToTwoBytes(int integer) throws ByteException {
		byte[] bytes = new byte[2];
		if (integer > Math.pow(2, 31) || integer < -Math.pow(2, 31)) {
			throw new ByteException("Integer value " + integer
					+ " is larger than 2^31");
		}
		// High byte first, so 0x1234 gives {0x12, 0x34}; bits above the lowest 16 are dropped.
		bytes[0] = (byte) ((integer & 0xff00) >>> 8);
		bytes[1] = (byte) (integer & 0x00ff);
		return bytes;
	}

	public final static byte[] intToFourBytes(int integer) throws ByteException {
		byte[] bytes = new byte[4];
		if (integer > Math.pow(2, 63) || integer < -Math.pow(2, 63)) {
			throw new ByteException("Integer value " + integer
					+ " is larger than 2^63");
		}
		// Most significant byte first: 0x01020304 gives {1, 2, 3, 4}.
		bytes[0] = (byte) ((integer & 0xff000000) >>> 24);
		bytes[1] = (byte) ((integer & 0x00ff0000) >>> 16);
		bytes[2] = (byte) ((integer & 0x0000ff00) >>> 8);
		bytes[3] = (byte) (integer & 0x000000ff);
		return bytes;
	}

	public final static byte[] longToBytes(long integer) throws ByteException {
		byte[] bytes = new byte[8];
		if (integer > Math.pow(2, 127) || integer < -Math.pow(2, 127)) {
			throw new ByteException("Integer value " + integer
					+ " is larger than 2^63");
		}
		// Eight bytes, most significant first; each mask isolates one byte before it is shifted to
		// the bottom.
		bytes[0] = (byte) ((integer & 0xff00000000000000l) >>> 56);
		bytes[1] = (byte) ((integer & 0x00ff000000000000l) >>> 48);
		bytes[2] = (byte) ((integer & 0x0000ff0000000000l) >>> 40);
		bytes[3] = (byte) ((integer & 0x000000ff00000000l) >>> 32);
		bytes[4] = (byte) ((integer & 0x00000000ff000000l) >>> 24);
		bytes[5] = (byte) ((integer & 0x0000000000ff0000l) >>> 16);
		bytes[6] = (byte) ((integer & 0x000000000000ff00l) >>> 8);
		bytes[7] = (byte) (integer & 0x00000000000000ffl);
		return bytes;
	}

	/**
	 * Widens a signed byte to 0..255: (byte) 0xF0, which is -16, gives 240.
	 */
	public final static int unsignedByte(byte b) throws ByteException {
		return b & 0xff;
	}

	public final static int bytesToUnsignedShort(byte[] bytes)
			throws ByteException {
		if (bytes.length < 2)
			throw new ByteException("Byte array too short!");
		// Reads only the first two bytes, high byte first: {0x01, 0x02} gives 258, and any extra
		// bytes are ignored.
		return ((bytes[0] & 0xff) << 8) + ((bytes[1] & 0xff) << 0);
	}

	public final static long bytesToUnsignedInt(byte[] bytes)
			throws ByteException {
		if (bytes.length < 4)
			throw new ByteException("Byte array too short!");
		// The long cast on the top byte keeps a set high bit from turning the sum negative: {0xFF,
		// 0xFF, 0xFF, 0xFF} gives 4294967295 rather than -1.
		return ((long) (bytes[0] & 0xff) << 24)
				+ ((bytes[1] & 0xff) << 16)
				+ ((bytes[2] & 0xff) << 8)
				+ ((bytes[3] & 0xff) << 0);
	}

	public final static long bytesToLong(byte[] bytes)
			throws ByteException {
		if (bytes.length < 8)
			throw new ByteException("Byte array too short!");
		// Every term is cast to long before shifting, since an int shift by 32 or more wraps
		// modulo 32 and would put the top bytes in the wrong place.
		return ((long) (bytes[0] & 0xff) << 56)
				+ ((long) (bytes[1] & 0xff) << 48)
				+ ((long) (bytes[2] & 0xff) << 40)
				+ ((long) (bytes[3] & 0xff) << 32)
				+ ((long) (bytes[4] & 0xff) << 24)
				+ ((long) (bytes[5] & 0xff) << 16)
				+ ((long) (bytes[6] & 0xff) << 8)
				+ ((long) (bytes[7] & 0xff) << 0);
	}

	/**
	 * 将字节数组转化成字符串
	 * 
	 * @param data
	 *            字节数组
	 * @param offset
	 *            起始位置
	 * @param maxLength
	 *            最大读取长度，小于0时读到数组末尾
	 * @return 在第一个0处截断的字符串
	 */
	public static String bytesToString(byte[] data, int offset, int maxLength) {

		return bytesToString(data, offset, maxLength, "UTF-8");
	}

	public static String bytesToString(byte[] data, int offset, int maxLength, String encodeName) {

		// A negative offset is clamped to 0. A negative maxLength reads to the array's end;
		// otherwise the end is capped at data.length.
		if (offset < 0)
			offset = 0;

		try {
			int end;
			if (maxLength < 0)
				end = data.length;
			else
				end = offset + maxLength < data.length ? offset + maxLength
						: data.length;
			int i;
			// Scans to the first zero byte or the end, and the string covers offset up to that
			// point: {'a', 'b', 0, 'c'} at offset 0 gives "ab".
			for (i = offset; i < end && data[i] != 0; i++);

			// With offset 0 and a zero first byte, i stays 0 and null is returned, while the same
			// case at a larger offset yields an empty string. Any exception, such as an unknown
			// encoding name, null data or an offset past the end, also ends in null.
			if (i > 0)
				return new String(data, offset, i - offset, encodeName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 根据byte数组，生成16进制字符串
	 * 
	 * @param b
	 *            字节数组
	 */
	public static String bytesToHex(byte[] b) {
		String result = null;
		if (b != null && b.length > 0) {
			StringBuilder sb = new StringBuilder("");
			for (int i = 0; i < b.length; i++) {
				// Masking gives the unsigned value, so -1 prints as ff. Single digits get a
				// leading 0, which makes every byte two characters: {5, -1} gives "05ff".
				String tmp = Integer.toHexString(b[i] & 0xff);
				if (tmp.length() < 2) {
					sb.append(0);
				}
				sb.append(tmp);
			}
			result = sb.toString();
		}

		return result;
	}

	/**
	 * 根据16进制字符串，生成byte数组
	 * 
	 * @param hexString
	 *            16进制字符串
	 */

	public static byte[] hexToBytes(String hexString) {
		byte[] result = null;
		// Upper-casing lets lower-case input match the lookup table. Length rounds down, so an odd
		// trailing character is ignored: "1f2" gives {0x1F}.
		if (hexString != null && !hexString.equals("")) {
			hexString = hexString.toUpperCase();
			int length = hexString.length() / 2;
			char[] hexChars = hexString.toCharArray();
			result = new byte[length];
			for (int index = 0; index < length; index++) {
				int pos = index * 2;
				result[index] = (byte) (hexCharToNibble(hexChars[pos]) << 4 | hexCharToNibble(hexChars[pos + 1]));
			}
		}

		return result;
	}

	private static byte hexCharToNibble(char ch) {
		// A character's position in the table is its value, so 'B' gives 11; a character not in
		// the table gives -1.
		return (byte) "0123456789ABCDEF".indexOf(ch);
	}

	/**
	 * 将一个int类型的数值转换为小端模式byte数组
	 * 
	 * @param integer
	 *            整数
	 * @return 长度为4的字节数组
	 * @throws ByteException 抛出的异常
	 */
	public final static byte[] intToFourBytesLittleEndian(int integer) throws ByteException {
		byte[] bytes = new byte[4];
		if (integer > Math.pow(2, 63) || integer < -Math.pow(2, 63)) {
			throw new ByteException("Integer value " + integer
					+ " is larger than 2^63");
		}
		// Same bytes as intToFourBytes in reverse order: 0x01020304 gives {4, 3, 2, 1}.
		bytes[3] = (byte) ((integer & 0xff000000) >>> 24);
		bytes[2] = (byte) ((integer & 0x00ff0000) >>> 16);
		bytes[1] = (byte) ((integer & 0x0000ff00) >>> 8);
		bytes[0] = (byte) (integer & 0x000000ff);
		return bytes;
	}
	
	/**
	 * 以数组第offset位开始读取4个字节转换为一个整数数值
	 * 断言 offset + 4 <= buf.length
	 * @param buf   字节数组
	 * @param offset 起始字节
	 * @return int类型的数值
	 */
	public static int bytesToIntAt(byte[] buf, int offset) {
		// Reads buf[offset] to buf[offset + 3] high byte first. The result is signed, so four 0xFF
		// bytes give -1, and an array that is too short throws ArrayIndexOutOfBoundsException.
		int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) + (buf[offset + i] & 0xff);
        }
		return value;
	}

	public static SpannableStringBuilder highlightMatchWithColorMode(String keyword, String searchStr, int startIndex, Context context, int colorMode) {

		int len = searchStr.length();

		// Throws StringIndexOutOfBoundsException when searchStr would run past the end of keyword,
		// so callers must pass a startIndex where it fits.
		String matchStr = keyword.substring(startIndex, startIndex + len);

		SpannableStringBuilder builder = new SpannableStringBuilder(keyword);

		// The span is added only when the text at startIndex really equals searchStr and a context
		// is present; otherwise keyword comes back without any style.
		if (matchStr.equals(searchStr) && context != null) {

			int defaultColorId = context.getResources().getColor(AppResources.ColorIds.highlightDefault);
			int selectedColorId = context.getResources().getColor(AppResources.ColorIds.highlightSelected);
			int colorId = 0;
			// Mode 1 picks the default highlight color and mode 2 the selected one. Any other mode
			// leaves colorId at 0 and still applies a span with that value.
			switch (colorMode) {

				case 1: {
					colorId = defaultColorId;
					break;
				}

				case 2: {
					colorId = selectedColorId;
					break;
				}

				default: {
					break;
				}
			}

			ForegroundColorSpan redSpan = new ForegroundColorSpan(colorId);
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match outside the
			// color.
			builder.setSpan(redSpan, startIndex, startIndex + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}


	/**
	 * Same match check as highlightMatchWithColorMode, but needs no context: colorId is used as
	 * the color value itself, not as a resource to resolve.
	 */
	public static SpannableStringBuilder highlightMatch(String keyword, String searchStr, int startIndex, int colorId) {

		int len = searchStr.length();

		String matchStr = keyword.substring(startIndex, startIndex + len);

		SpannableStringBuilder builder = new SpannableStringBuilder(keyword);

		if (matchStr.equals(searchStr)) {
			ForegroundColorSpan redSpan = new ForegroundColorSpan(colorId);
			builder.setSpan(redSpan, startIndex, startIndex + len,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}
}
