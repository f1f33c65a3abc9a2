// Stand-in for the AMap SDK's Marker (com.amap.api:3dmap, not served): a marker kept by the
// stand-in map (it draws nothing); showInfoWindow asks the map's info window adapter for a view.
package com.amap.api.maps.model;

import java.util.ArrayList;

public class Marker {
    /** What a marker needs from the map that holds it. */
    public interface Owner {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Owner owner;
    private LatLng position;
    private final ArrayList<BitmapDescriptor> icons = new ArrayList<>();

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        if (options.icon != null) {
            icons.add(options.icon);
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public void showInfoWindow() {
        owner.showInfoWindow(this);
    }

    public void remove() {
        owner.removeMarker(this);
    }
}
