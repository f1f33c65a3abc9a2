// Stand-in for the support design library's BottomSheetDialog (com.android.support:design can't
// be merged with material in this build): an AppCompat dialog whose window sits at the bottom of
// the screen, as the Album picker's folder list opens; it is not dragged.
package android.support.design.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;

public class BottomSheetDialog extends AppCompatDialog {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
