/*
 * Declares the Retrofit endpoints for the wallpaper and ringtone backend, which are built through
 * APIClient's shared Retrofit. Each method returns a Call that the screens enqueue or execute, and
 * Gson maps the reply into the named list model.
 */
package com.prisanex.ringtone.Apinetwork;

import com.google.gson.JsonObject;
import com.prisanex.ringtone.model.ringtonemodel.RingtoneCategoryListModel;
import com.prisanex.ringtone.model.ringtonemodel.RingtoneMusicListModel;
import com.prisanex.ringtone.model.wallpaper.WallImageListModel;
import com.prisanex.ringtone.model.wallpaper.WallpaperListModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The backend's calls. Each list reply is {"items": [...]}.
 */
public interface Api {

    @GET("wallpaper/categories")
    Call<WallpaperListModel> getImages();

    @GET("wallpaper/images")
    Call<WallImageListModel> getNormalImage();

    /**
     * Same path as getNormalImage, with the id added as a query, so 5 asks for
     * wallpaper/images?category_id=5.
     */
    @GET("wallpaper/images")
    Call<WallImageListModel> getImageByCategory(@Query("category_id") int categoryId);

    @GET("ringtone/categories")
    Call<RingtoneCategoryListModel> getRingtoneCategory();

    @GET("ringtone/list")
    Call<RingtoneMusicListModel> getSearchRingtone();

    /**
     * Same path as getSearchRingtone, narrowed by ?category_id= to one category.
     */
    @GET("ringtone/list")
    Call<RingtoneMusicListModel> getRingtoneByCategory(@Query("category_id") int categoryId);

    /**
     * The latest published version, as {"version_name": "..."}.
     */
    @GET("version")
    Call<JsonObject> getVersion();
}
