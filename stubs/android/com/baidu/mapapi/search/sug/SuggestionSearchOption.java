// Stand-in for the Baidu search SDK: what a suggestion search asks for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * The city is ignored in this stub, unlike Baidu, which limits suggestions to it.
     */
    public SuggestionSearchOption city(String city) {
        return this;
    }
}
