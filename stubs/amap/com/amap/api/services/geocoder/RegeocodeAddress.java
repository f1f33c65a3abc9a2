// Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api:search, not served): the name
// of a position.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String city;
    private final String formatAddress;

    RegeocodeAddress(String city, String formatAddress) {
        this.city = city;
        this.formatAddress = formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
