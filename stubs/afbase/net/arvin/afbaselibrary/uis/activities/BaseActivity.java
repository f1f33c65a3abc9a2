// Stand-in for AFBaseLibrary's BaseActivity (net.arvin.afbaselibrary, published only as source,
// not served): an AppCompatActivity (support library) that shows getContentView(), binds the
// views with ButterKnife and then calls initViews.
package net.arvin.afbaselibrary.uis.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    public abstract int getContentView();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        unbinder = ButterKnife.bind(this);
        onViewsBound();
        initViews(savedInstanceState);
    }

    /** Called between binding the views and initViews. */
    void onViewsBound() {
    }

    /** What leaving the screen does (a back view, a swipe); finishes unless overridden. */
    public void onBack() {
        finish();
    }

    public Context getAFContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
