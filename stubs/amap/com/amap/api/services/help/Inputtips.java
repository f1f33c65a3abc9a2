// Stand-in for the AMap search SDK's Inputtips (com.amap.api:search, not served): suggests the
// places of the stand-in's setting (com.amap.api.StandIn, zenbeno.places) whose name holds the
// typed text, after the text itself as a keyword-only tip. The answer (code 1000) comes on the main
// thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandIn;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final String keyword = query.keyword.trim();
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<>();
                if (!keyword.isEmpty()) {
                    tips.add(new Tip(keyword, null, "", ""));
                    // The query's city is ignored here, while AMap uses it to rank or limit the
                    // tips.
                    for (StandIn.Place place : StandIn.places()) {
                        if (place.name.contains(keyword)) {
                            tips.add(new Tip(place.name, new LatLonPoint(place.lat, place.lng),
                                    place.district, place.address));
                        }
                    }
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, 1000);
                }
            }
        });
    }
}
