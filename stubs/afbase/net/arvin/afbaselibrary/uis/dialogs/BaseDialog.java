// Stand-in for AFBaseLibrary's BaseDialog (net.arvin.afbaselibrary, not served): a Dialog that
// shows getContentView(), binds the views with ButterKnife and then calls initView.
package net.arvin.afbaselibrary.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getContentView();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        initView();
    }
}
