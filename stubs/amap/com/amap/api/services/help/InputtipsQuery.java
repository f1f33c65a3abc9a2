// Stand-in for the AMap search SDK's InputtipsQuery (com.amap.api:search, not served): the text
// typed so far, and the city.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
        this.city = city;
    }
}
