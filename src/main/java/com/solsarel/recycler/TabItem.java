package com.solsarel.recycler;

import java.util.List;

/**
 * One tab of the /rest/data/funs reply: the tab name and its function items (read with Gson).
 */
public class TabItem {

    private String type;
    /**
     * Null when a tab arrives without items, since Gson leaves missing fields unset.
     */
    private List<Items> items;

    public String getType() {
        return type;
    }

    public List<Items> getItems() {
        return items;
    }
}
