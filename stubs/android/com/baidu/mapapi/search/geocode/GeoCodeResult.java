// Stand-in for the Baidu search SDK: the answer of a geocode (the app asks for none; its listener
// only names the type).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
