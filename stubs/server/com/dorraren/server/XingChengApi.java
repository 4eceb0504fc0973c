// Part of the replacement backend: itineraries (XingCheng).
package com.dorraren.server;

/**
 * 行程。
 */
final class XingChengApi extends Api {
}
