// Settings of the AMap stand-in (the AMap SDK is not served, and a device position or map data
// can't be had here). Every AMap stub answers from these system properties:
//   zenbeno.location          "lat,lng" of the device (default 36.6512,117.1201); "none": no fix
//   zenbeno.location.city     city of that position (default 济南市)
//   zenbeno.location.address  address of that position (default: the city)
//   zenbeno.places            known places for POI search, input tips and addresses:
//                             "name,lat,lng[,district[,address]]" separated by ';' (default none)
package com.amap.api;

import java.util.ArrayList;
import java.util.List;

public final class StandIn {
    public static final String LOCATION = "zenbeno.location";
    public static final String CITY = "zenbeno.location.city";
    public static final String ADDRESS = "zenbeno.location.address";
    public static final String PLACES = "zenbeno.places";

    private static final double EARTH_RADIUS_M = 6371008.8;

    /** One known place of the zenbeno.places setting. */
    public static final class Place {
        public final String name;
        public final double lat;
        public final double lng;
        public final String district;
        public final String address;

        Place(String name, double lat, double lng, String district, String address) {
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.district = district;
            this.address = address;
        }
    }

    private StandIn() {
    }

    /** The device position {lat, lng}, or null when the setting gives none. */
    public static double[] position() {
        String value = System.getProperty(LOCATION, "36.6512,117.1201").trim();
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String city() {
        return System.getProperty(CITY, "济南市");
    }

    public static String address() {
        return System.getProperty(ADDRESS, city());
    }

    public static List<Place> places() {
        List<Place> places = new ArrayList<>();
        for (String entry : System.getProperty(PLACES, "").split(";")) {
            String[] f = entry.split(",");
            if (f.length < 3) {
                continue;
            }
            try {
                places.add(new Place(f[0].trim(), Double.parseDouble(f[1].trim()), Double.parseDouble(f[2].trim()),
                        f.length > 3 ? f[3].trim() : "", f.length > 4 ? f[4].trim() : ""));
            } catch (NumberFormatException ignored) {
                // an entry that is not a place is skipped
            }
        }
        return places;
    }

    /** Great-circle distance in metres (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
