/*
 * Holds product entries as one JSON array string; unlike its neighbours, it does not extend
 * BaseRequest.
 */
package com.hx.sobu.data.params;

public class MoveToFavParam {
	
	/**
	 * [{"id":1,"name":"商品id"},{"id":2,"name":"商品id"}]
	 */
	public String products;

}
