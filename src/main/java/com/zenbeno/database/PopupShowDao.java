/*
 * Wraps each PopupShowDB operation in its own open and close pair, so callers never manage the
 * database themselves. Each call is independent: the database is opened, one operation runs, and
 * it is closed before any result is returned.
 */
package com.zenbeno.database;

import android.content.Context;

import com.zenbeno.model.PopupListModel;

public class PopupShowDao {

    private PopupShowDB popupShowDB;

    public PopupShowDao(Context context) {
        popupShowDB = new PopupShowDB(context);
    }

    public void insert(PopupListModel popupListModel) {
        popupShowDB.open();
        popupShowDB.Insert(popupListModel);
        popupShowDB.close();
    }

    /*
     * 弹窗显示状态：0 未显示，1 显示过，默认0
     * */
    public void updatePopupShow(int key_id, int has_show) {
        popupShowDB.open();
        // The count of updated rows is discarded, so an update for a key with no row has no
        // visible effect.
        popupShowDB.updatePopupShow(key_id, has_show);
        popupShowDB.close();
    }

    public PopupListModel getPopup(int derivative_id) {
        popupShowDB.open();
        // The derivative_id argument is matched against the key_id column, the same key used by
        // the other methods.
        PopupListModel popupListModel = popupShowDB.getPopup(derivative_id);
        popupShowDB.close();
        return popupListModel;
    }

    /*
     * 判断数据库中是否存在该数据
     * */
    public boolean isExistPopup(int key_id) {
        popupShowDB.open();
        boolean isExist = popupShowDB.isPopupExist(key_id);
        popupShowDB.close();
        return isExist;
    }

    /*
     * 是否显示过弹窗
     * */
    public boolean hasPopupShow(int key_id) {
        popupShowDB.open();
        boolean isShow = popupShowDB.hasPopupShow(key_id);
        popupShowDB.close();
        return isShow;
    }

    /*
     * 清空数据
     * */
    public void deletePopupList() {
        popupShowDB.open();
        popupShowDB.deletePopupList();
        popupShowDB.close();
    }
}
