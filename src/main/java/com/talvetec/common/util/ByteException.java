/*
 * Checked exception ByteUtils throws for rejected values and too-short arrays.
 */
package com.talvetec.common.util;

public class ByteException extends Exception {

	private static final long serialVersionUID = 1L;

	public ByteException(String info) {
		super(info);
	}
}
