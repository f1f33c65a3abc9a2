/*
 * Shows the values of one filter attribute as a grid of toggle boxes and lets the user change the
 * selection before committing or clearing it. addFlexRadioButton finds the attribute by its sign
 * in the first filter model, copies its current checks into isCheckedList and builds one CheckBox
 * per value. Box taps edit only that pending list, in single- or multi-choice mode. The shared
 * cancel and sure listener then writes the pending state into the models and notifies the subclass
 * through clearFilter or refreshList, using the index set by addFlexRadioButton.
 */
package com.zenbeno.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.flexbox.FlexboxLayout;
import com.zenbeno.R;
import com.zenbeno.model.FilterAttribute;
import com.zenbeno.model.FilterValueMap;
import com.zenbeno.model.ServiceFilterModel;
import com.zenbeno.tools.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

/**
 * 服务快捷筛选
 */
public abstract class ShortcutFilterPopupWindow extends BasePopupWindow {

    private android.view.View.OnClickListener onClickListener;
    private Context context;
    private FlexRadioGroup flexRadioGroup;
    /**
     * Holds the same model objects as the caller's list, so setCheck calls here change the
     * caller's models too.
     */
    private List<ServiceFilterModel> popupfilterList = new ArrayList<>();
    /**
     * Pending check state for the displayed attribute, one entry per value in value order; a box's
     * id is its position in this list and in the group.
     */
    private List<Boolean> isCheckedList = new ArrayList<>();
    /**
     * Attribute index found by addFlexRadioButton and read by every listener; it equals the
     * attribute count when no sign matched.
     */
    private int index = 0;
    /**
     * Loop position while boxes are built; each box takes it as its id.
     */
    private int location = 0;


    public ShortcutFilterPopupWindow(@NonNull Context context, @NonNull View locationView, List<ServiceFilterModel> filters) {
        super(context, locationView);
        this.context = context;
        popupfilterList.clear();
        popupfilterList.addAll(filters);
        flexRadioGroup = mContent.findViewById(R.id.flex_radio_group);
        onClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Stops both buttons when there is no model or when a failed search left the index
                // past the end.
                if (popupfilterList.isEmpty()
                        || index >= popupfilterList.get(0).getFilterAttributeList().size()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.cancel: // 取消
                        // Cancel unchecks every value in the model and in the pending list, then
                        // lets the subclass clear the filter; the window is not dismissed here.
                        for (int i = 0; i < popupfilterList.get(0).getFilterAttributeList().get(index).
                                getFilterValueMapList().size(); i++) {
                            popupfilterList.get(0).getFilterAttributeList().get(index).
                                    getFilterValueMapList().get(i).setCheck(false);
                            isCheckedList.set(i, false);
                        }
                        clearFilter(popupfilterList, index);
                        break;
                    case R.id.sure: // 确定
                        // Sure copies each pending flag into its model value, so box taps take
                        // effect only now; the subclass then receives all attributes of the first
                        // model.
                        for (int i = 0; i < popupfilterList.get(0).getFilterAttributeList().get(index).
                                getFilterValueMapList().size(); i++) {
                            popupfilterList.get(0).getFilterAttributeList().get(index).
                                    getFilterValueMapList().get(i).setCheck(isCheckedList.get(i));
                        }
                        refreshList(popupfilterList.get(0).getFilterAttributeList());
                        break;
                }
            }
        };
        mContent.findViewById(R.id.cancel).setOnClickListener(onClickListener);
        mContent.findViewById(R.id.sure).setOnClickListener(onClickListener);
    }

    /**
     * 布局Id
     */
    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_shortcut_filter;
    }

    @Override
    protected int getContentDefaultWidth() {
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }

    /**
     * 清除已选过滤
     */
    public abstract void clearFilter(List<ServiceFilterModel> filters, int index);

    /**
     * 添加筛选项CheckBox
     */
    public void addFlexRadioButton(String sign) {
        // Old boxes and pending flags are dropped first, so a call with another sign replaces the
        // grid rather than adding to it.
        removeFlexRadioButton();
        isCheckedList.clear();
        if (popupfilterList.size() == 0 || popupfilterList == null) {
            return;
        }
        // Only the first filter model is used; if no attribute matches the sign, index ends at the
        // list size and cancel or confirm then do nothing.
        for (index = 0; index < popupfilterList.get(0).getFilterAttributeList().size(); index++) {
            if (popupfilterList.get(0).getFilterAttributeList().get(index).getSign().equals(sign)) {
                for (location = 0; location < popupfilterList.get(0).getFilterAttributeList().get(index).
                        getFilterValueMapList().size(); location++) {
                    // The pending flag and the box start from the same model state, keeping the
                    // list and the group's children aligned by position.
                    isCheckedList.add(popupfilterList.get(0).getFilterAttributeList().get(index).
                            getFilterValueMapList().get(location).isCheck());
                    CheckBox checkBox = new CheckBox(context);
                    checkBox.setChecked(popupfilterList.get(0).getFilterAttributeList().get(index).
                            getFilterValueMapList().get(location).isCheck());
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    // For the base oil attribute, three known values get Chinese labels; any other
                    // value, and every value of other attributes, shows its raw text.
                    if (sign.equals("baseOilType")) {
                        switch (popupfilterList.get(0).getFilterAttributeList().get(index).getFilterValueMapList().get(location).getFilterValue()) {
                            case "fullySyntheticOil":
                                checkBox.setText("全合成");
                                break;
                            case "semiSyntheticOil":
                                checkBox.setText("半合成");
                                break;
                            case "mineralOil":
                                checkBox.setText("矿物油");
                                break;
                            default:
                                checkBox.setText(popupfilterList.get(0).getFilterAttributeList().get(index).
                                        getFilterValueMapList().get(location).getFilterValue());
                                break;
                        }
                    } else {
                        checkBox.setText(popupfilterList.get(0).getFilterAttributeList().get(index).
                                getFilterValueMapList().get(location).getFilterValue());
                    }
                    // A transparent button drawable hides the tick, so the background drawable
                    // alone shows the checked state.
                    checkBox.setButtonDrawable(android.R.color.transparent);
                    checkBox.setBackgroundResource(R.drawable.service_filter_background);
                    checkBox.setGravity(Gravity.CENTER);
                    checkBox.setId(location);
                    // Four boxes per row: screen width minus five 8dp gaps, divided by four.
                    // Example: if dip2px gives 24px for 8dp on a 1080px screen, each box is (1080
                    // - 120) / 4 = 240px, and four boxes plus four 24px left margins take 1056px.
                    FlexboxLayout.LayoutParams flexboxParam = new FlexboxLayout.LayoutParams
                            ((AFSizeUtil.getScreenWidth(mContent.getContext()) - DeviceUtils.dip2px(context, 8) * 5) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                    flexboxParam.setMargins(DeviceUtils.dip2px(context, 8), 0, 0, DeviceUtils.dip2px(context, 8));
                    checkBox.setLayoutParams(flexboxParam);
                    checkBox.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // Option type 0 acts as single choice. All pending flags are cleared,
                            // the tapped box keeps the state its own toggle gave it, and every box
                            // in the group is reset from the list. Example: with A checked,
                            // tapping B gives [false, true, false]; tapping the checked B again
                            // leaves nothing selected.
                            if (popupfilterList.get(0).getFilterAttributeList().get(index).getOptionType() == 0) {
                                FlexRadioGroup flexRadioGroup = ((FlexRadioGroup) checkBox.getParent());
                                for (int m = 0; m < isCheckedList.size(); m++) {
                                    isCheckedList.set(m, false);
                                }
                                isCheckedList.set(checkBox.getId(), checkBox.isChecked());
                                for (int n = 0; n < flexRadioGroup.getChildCount(); n++) {
                                    CheckBox cb = (CheckBox) flexRadioGroup.getChildAt(n);
                                    cb.setChecked(isCheckedList.get(n));
                                }
                            } else {
                                // Any other option type works as multi-choice: only the tapped
                                // box's flag changes.
                                isCheckedList.set(checkBox.getId(), checkBox.isChecked());
                            }
                        }
                    });
                    flexRadioGroup.addView(checkBox);
                }
                // Returns at the first matching attribute, so index keeps pointing at it for the
                // listeners.
                return;
            }
        }
    }

    /**
     * 清空盛放RadioButton的布局
     */
    public void removeFlexRadioButton() {
        // Runs at the start of every rebuild and removes the boxes only; the pending list is reset
        // by the caller.
        flexRadioGroup.removeAllViews();
    }

    /**
     * 刷新已选过滤
     */
    public abstract void refreshList(List<FilterAttribute> filters);
}
