/*
 * An empty class; Gson maps no JSON keys into it.
 */
package com.hx.sobu.data.response.updatefrontlabelresp;

public class GuessInfo {
}
