// Stand-in for the Baidu search SDK: what every search answer has, its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, AMBIGUOUS_ROURE_ADDR
    }
}
