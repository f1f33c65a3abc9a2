// Part of the AFBaseLibrary stand-in (net.arvin.afbaselibrary, not served): view helpers shared by
// its base activities and fragments.
package net.arvin.afbaselibrary.uis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenbeno.R;

public final class AFViews {
    private AFViews() {
    }

    /** The title bar layout with the given layout inflated into its content area. */
    public static View withHeader(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        View frame = inflater.inflate(R.layout.af_header_frame, parent, false);
        FrameLayout content = frame.findViewById(R.id.af_content);
        inflater.inflate(layoutId, content, true);
        return frame;
    }

    /** The first view of the given type in the tree, breadth first; null if there is none. */
    public static <V extends View> V findByType(View root, Class<V> type) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }
}
