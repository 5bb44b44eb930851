package com.solsarel.recycler;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the function list in preferences file "ceshi": "allData" holds every item with its
 * selected state (WelcomeActivity writes it), "selData" the items the user chose. Read with Gson,
 * since Items has no no-arg constructor.
 */
public class SFUtils {

    private SharedPreferences sp;

    public SFUtils(Context context) {
        // Private to this app. Every reader and writer of these keys must use the same file name.
        sp = context.getSharedPreferences("ceshi", Context.MODE_PRIVATE);
    }

    private List<Items> read(String key) {
        String json = sp.getString(key, null);
        // A key that was never written reads as null, and each caller decides what that means.
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken keeps the element type, so Gson builds Items rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<Items>>(){}.getType());
    }

    private void write(String key, List<Items> list) {
        // commit writes synchronously on the calling thread before returning.
        sp.edit().putString(key, new Gson().toJson(list)).commit();
    }

    /**
     * Empty list when nothing was stored yet.
     */
    public List<Items> getAllItemsWithState() {
        List<Items> list = read("allData");
        return list == null ? new ArrayList<Items>() : list;
    }

    /**
     * Null when the user has not chosen any functions.
     */
    public List<Items> getSelectFunctionItem() {
        return read("selData");
    }

    public void saveSelectFunctionItem(List<Items> list) {
        write("selData", list);
    }

    public void saveAllFunctionWithState(List<Items> list) {
        write("allData", list);
    }
}
