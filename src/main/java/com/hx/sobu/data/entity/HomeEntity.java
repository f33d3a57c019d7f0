/*
 * Wraps a list of home-screen strings, keeping the reference it is given.
 */
package com.hx.sobu.data.entity;

import java.util.List;

public class HomeEntity extends BaseEntity {
	private List<String> homelist;
	public HomeEntity(List<String> homelist) {
		this.homelist = homelist;
	}
}
