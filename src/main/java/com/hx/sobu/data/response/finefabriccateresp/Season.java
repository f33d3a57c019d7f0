/*
 * Declares no fields, so each parsed season element keeps no data.
 */
package com.hx.sobu.data.response.finefabriccateresp;

public class Season {
}
