// Part of the replacement backend: mileage trips and their waypoints.
package com.dorraren.server;

/**
 * 里程：起点、途经点与行程。
 */
final class MileageApi extends Api {
}
