/*
 * Declares no fields, so Gson builds an empty instance whatever the JSON holds.
 */
package com.hx.sobu.data.response.buyerhomepageresp;

public class HomePageAds {
}
