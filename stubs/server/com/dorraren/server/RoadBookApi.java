// Part of the replacement backend: road books and hot areas.
package com.dorraren.server;

/**
 * 路书与热门地区。
 */
final class RoadBookApi extends Api {
}
