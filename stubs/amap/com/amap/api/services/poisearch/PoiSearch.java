// Stand-in for the AMap search SDK's PoiSearch (com.amap.api:search, not served): searches the
// places of the stand-in's setting (com.amap.api.StandIn, zenbeno.places) whose name holds the
// keyword (every place for a blank keyword), one page at a time (pages count from 1). The answer
// (code 1000) comes on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandIn;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr) {
            this(query, ctgr, "");
        }

        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> found = new ArrayList<>();
                for (StandIn.Place place : StandIn.places()) {
                    // Matches on the place name only and makes no network request; the category
                    // and city given to Query are never read, whereas AMap's search filters by
                    // them.
                    if (place.name.contains(q.query.trim())) {
                        found.add(new PoiItem(place.name, new LatLonPoint(place.lat, place.lng)));
                    }
                }
                int from = Math.max(0, (q.pageNum - 1) * q.pageSize);
                ArrayList<PoiItem> page = new ArrayList<>(
                        found.subList(Math.min(from, found.size()), Math.min(from + q.pageSize, found.size())));
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(page), 1000);
                }
            }
        });
    }
}
