/*
 * Full-width popup listing cities in a ListView beside a letter SideBar that works both ways:
 * choosing a letter jumps the list, and user scrolling moves the bar's highlight. Picking a city
 * through the adapter dismisses the popup and then calls the abstract changeCity. The letters list
 * passed in is shared by the bar, the adapter and the jump bounds check.
 */
package com.zenbeno.view;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenbeno.R;
import com.zenbeno.adapter.CityAdapter;
import com.zenbeno.model.CityListModel;

import java.util.List;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

public abstract class CityPopupWindow extends BasePopupWindow {
    SideBar sideBar;
    ListView listView;
    /**
     * True only while the user drags or flings the list, so the bar follows the list only for
     * scrolls the user started.
     */
    Boolean setPosition = false;
    List<String> letters;
    CityAdapter cityAdapter;

    public CityPopupWindow(Context context, View v, List<CityListModel> cityList, List<String> letters) {
        super(context, v);
        this.letters = letters;
        sideBar = (SideBar) mContent.findViewById(R.id.side_bar);
        sideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(int position) {
                // Index 0, or an index more than one past the last letter, scrolls to the top; any
                // other index is used directly as the list position.
                if (position == 0 || position - 1 >= letters.size()) {
                    listView.setSelection(0);
                } else {
                    listView.setSelection(position);
                }
            }
        });
        listView = (ListView) mContent.findViewById(R.id.list_view);
        ViewTreeObserver vto = listView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the height copy run once, after the first
                // layout, when the list height is known.
                listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sideBar.getLayoutParams();
                layoutParams.height = listView.getHeight();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    setPosition = false;
                }
                if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    setPosition = true;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem + visibleItemCount <= totalItemCount && setPosition) {
                    sideBar.setPosition(firstVisibleItem);
                }
            }
        });
        sideBar.setLetters(letters);

        View view = mContent.findViewById(R.id.view);

        cityAdapter = new CityAdapter(mContent.getContext(), cityList, letters) {
            @Override
            public void selectCity(String cityName) {
                // The popup is dismissed before changeCity runs, so the subclass sees it already
                // closed.
                CityPopupWindow.this.dismiss();
                CityPopupWindow.this.changeCity(cityName);
            }
        };
        listView.setAdapter(cityAdapter);

        // Tapping the view with id view closes the popup without choosing a city.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_city;
    }

    @Override
    protected int getContentDefaultWidth() {
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }

    @Override
    public boolean isShowBackground() {
        return false;
    }

    abstract public void changeCity(String cityName);

    public CityAdapter getAdapter() {
        return cityAdapter;
    }

    /**
     * Passes the bar to its own refresh method; getAdapter above returns the adapter built in the
     * constructor.
     */
    public void refreshSideBar() {
        sideBar.refresh(sideBar);
    }
}
