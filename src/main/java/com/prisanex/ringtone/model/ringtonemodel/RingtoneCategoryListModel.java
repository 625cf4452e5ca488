/*
 * Holds the ringtone category list that Gson fills from the JSON "items" array; the list stays
 * null when that key is missing from the response.
 */
package com.prisanex.ringtone.model.ringtonemodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RingtoneCategoryListModel {

    @SerializedName("items")
    private ArrayList<RingtoneCategoryItemModel> RingtoneCategoryList;

    public ArrayList<RingtoneCategoryItemModel> getRingtoneCategoryList() {
        return RingtoneCategoryList;
    }

    public void setRingtoneCategoryList(ArrayList<RingtoneCategoryItemModel> ringtoneCategoryList) {
        RingtoneCategoryList = ringtoneCategoryList;
    }
}
