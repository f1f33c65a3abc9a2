// Stand-in for the AMap search SDK's GeocodeResult (com.amap.api:search, not served): the answer
// to a name-to-position search, which the stand-in never makes (only its type is named).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
