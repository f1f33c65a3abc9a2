// Stand-in for AFBaseLibrary's BaseFragment (net.arvin.afbaselibrary, published only as source, not
// served): a support-library Fragment that shows getContentView(), binds the views with
// ButterKnife and then calls initViews.
package net.arvin.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getContentView();

    public abstract void initViews(Bundle savedInstanceState);

    /** The fragment's view: its layout (with a title bar in the header variants). */
    View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getContentView(), container, false);
    }

    /** Called between binding the views and initViews. */
    void onViewsBound(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        onViewsBound(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
