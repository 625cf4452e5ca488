/*
 * Stores favorite wallpapers and ringtones in two SQLite tables in "mydatabase.db", one table per
 * kind of item. Each kind has four operations: insert adds a row, view reads every row into a
 * model list, check tests whether an id is present, and delete removes rows by id. The view
 * methods read columns by position, so the column order in onCreate is a contract they depend on.
 * Every insert, view and check call opens its own database handle and closes it before returning.
 */
package com.prisanex.ringtone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prisanex.ringtone.model.ringtonemodel.RingtoneItemModel;
import com.prisanex.ringtone.model.wallpaper.WallpaperItemModel;

import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        // The version is fixed at 1, so onCreate runs only when the database file does not exist
        // yet.
        super(context, "mydatabase.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is fav_id, wallpaper_id, wallpaper_link, wallpaper_thumb, wallpaper_name;
        // viewRecordWallpaper reads indexes 0 to 4, so reordering these columns shifts every field
        // it fills.
        db.execSQL("Create Table favorite_master_wallpaper (fav_id Integer PRIMARY KEY AUTOINCREMENT ,wallpaper_id text, wallpaper_link text, wallpaper_thumb text, wallpaper_name text)");
        // Column order is id, music_id, music_link, music_name, and viewRecordRingtone reads
        // indexes 0 to 3 in that order.
        db.execSQL("Create Table favorite_master_ringtone (id Integer PRIMARY KEY AUTOINCREMENT ,music_id text, music_link text, music_name text)");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the new row id, or -1 if the insert fails. wallpaper_thumb is not put, so it stays
     * null. Nothing is unique here, so inserting the same id twice leaves two rows.
     */
    public long insertRecordWallpaper(int wall_id, String wall_link, String wall_name) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The column has TEXT affinity, so an int such as 12 is stored as the text '12'.
        contentValues.put("wallpaper_id", wall_id);
        contentValues.put("wallpaper_link", wall_link);
        contentValues.put("wallpaper_name", wall_name);

        long records = sqLiteDatabase.insert("favorite_master_wallpaper", null, contentValues);
        sqLiteDatabase.close();
        return records;
    }


    public ArrayList<WallpaperItemModel> viewRecordWallpaper() {
        ArrayList<WallpaperItemModel> wallList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();

        String QUERY = "SELECT * FROM favorite_master_wallpaper";

        Cursor cursor = sqLiteDatabase.rawQuery(QUERY, null);

        // The cursor starts before the first row, so each moveToNext lands on row i; an empty
        // table gives an empty list.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();

            WallpaperItemModel item = new WallpaperItemModel();
            item.setFav_id(cursor.getString(0));
            // wallpaper_id is stored as text, and getInt converts it back, for example '12' to 12.
            item.setId(cursor.getInt(1));
            item.setImage(cursor.getString(2));
            // column 3 is wallpaper_thumb, the name is stored in column 4
            item.setName(cursor.getString(4));

            wallList.add(item);
        }

        cursor.close();
        sqLiteDatabase.close();

        return wallList;

    }
    /**
     * Returns the number of deleted rows; every row whose wallpaper_id equals wall_id is removed,
     * including duplicates.
     */
    public long DeleteRecordWallpaper(String wall_id) {
        SQLiteDatabase sqLiteDatabase=getWritableDatabase();
        return sqLiteDatabase.delete("favorite_master_wallpaper","wallpaper_id=?",new String[]{wall_id});

    }
    /**
     * Returns true when at least one row matches. Any exception is logged and gives false.
     */
    public Boolean chekIdWallpaper(int wall_id){
        try {
            SQLiteDatabase database = this.getReadableDatabase();
            // The id is quoted so that it is compared as text, matching how the insert stored it.
            Cursor cursor = database.rawQuery("SELECT * FROM favorite_master_wallpaper WHERE wallpaper_id='" + wall_id + "'",null);
            if (cursor.moveToFirst()){
                cursor.close();
                database.close();
                return true;
            }else {
                cursor.close();
                database.close();
                return false;
            }
        }catch (Exception e){
            Log.d("Exception occured","Exception occured "+e);
        }
        return false;

    }

    /**
     * Works the same way as the wallpaper insert, but all three values are strings. It returns the
     * row id, or -1 on failure.
     */
    public long insertRecordRingtone(String ring_tone_id, String ringtone, String r_name) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("music_id", ring_tone_id);
        contentValues.put("music_link", ringtone);
        contentValues.put("music_name", r_name);
        long records = sqLiteDatabase.insert("favorite_master_ringtone", null, contentValues);
        sqLiteDatabase.close();
        return records;
    }


    public ArrayList<RingtoneItemModel> viewRecordRingtone() {
        ArrayList<RingtoneItemModel> ringtoneList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();

        String QUERY = "SELECT * FROM favorite_master_ringtone";

        Cursor cursor = sqLiteDatabase.rawQuery(QUERY, null);

        // Same walk as in viewRecordWallpaper, filling four fields from indexes 0 to 3.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();

            RingtoneItemModel item = new RingtoneItemModel();
            item.setFav_id(cursor.getString(0));
            item.setId(cursor.getString(1));
            item.setRing_tone(cursor.getString(2));
            item.setName(cursor.getString(3));

            ringtoneList.add(item);
        }

        cursor.close();
        sqLiteDatabase.close();

        return ringtoneList;

    }
    /**
     * Removes every row with this music_id and returns how many rows were deleted.
     */
    public long DeleterecordRingtone(String ring_tone_id) {

        SQLiteDatabase sqLiteDatabase=getWritableDatabase();
        return sqLiteDatabase.delete("favorite_master_ringtone","music_id=?",new String[]{ring_tone_id});

    }
    public Boolean chekIdRingtone(String ring_tone_id){
        try {
            SQLiteDatabase database = this.getReadableDatabase();
            // The id is bound as a query argument, so it is compared as text against music_id.
            Cursor cursor = database.rawQuery("SELECT * FROM favorite_master_ringtone WHERE music_id=?", new String[]{ring_tone_id});
            if (cursor.moveToFirst()){
                cursor.close();
                database.close();
                return true;
            }else {
                cursor.close();
                database.close();
                return false;
            }
        }catch (Exception e){
            Log.d("Exception occured","Exception occured "+e);
        }
        return false;

    }
}
