/*
 * Holds a chat address as state, city and street parts plus a full address text, read and set
 * through plain accessors with no checks, and is Serializable with a fixed serialVersionUID.
 */
package com.hx.sobu.data.entity;

import java.io.Serializable;

public class ChatAddressEntity implements Serializable {

	private static final long serialVersionUID = -5193056553914672036L;

	private String State;

	private String City;

	private String Street;

	private String address;

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getStreet() {
		return Street;
	}

	public void setStreet(String street) {
		Street = street;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
