/*
 * Wraps a StoreModel list; setList stores the reference, and getList returns it.
 */
package com.zenbeno.model;

import java.util.List;

public class MaintainStoreListModel {

    private List<StoreModel> list;

    public List<StoreModel> getList() {
        return list;
    }

    public void setList(List<StoreModel> content) {
        this.list = content;
    }
}
