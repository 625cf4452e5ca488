package com.prisanex.ringtone.FontHelper;

import com.prisanex.ringtone.model.ringtonemodel.RingtoneCategoryItemModel;
import com.prisanex.ringtone.model.wallpaper.WallpaperCategoryItemModel;

import java.util.ArrayList;

/**
 * Categories fetched once and shared by the screens. Both start empty until a fetch succeeds.
 */
public class AppConstance {

    public static ArrayList<WallpaperCategoryItemModel> wallpaperCategoryList = new ArrayList<>();

    public static ArrayList<RingtoneCategoryItemModel> RingtoneCategoryList = new ArrayList<>();
}
