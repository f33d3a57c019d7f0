/*
 * Pairs a contact phone number with its type label in two public fields set by the constructor.
 */
package com.hx.sobu.data.entity;

public class ContactPhoneEntity extends BaseEntity {
	public String number;
	public String type;

	public ContactPhoneEntity(String number, String type) {
		this.number = number;
		this.type = type;
	}
}
