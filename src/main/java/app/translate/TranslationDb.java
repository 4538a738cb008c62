package app.translate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public
class TranslationDb
{
    public Context context;

    public FavoriteDbHelper helper;

    public SQLiteDatabase database;

    public
    TranslationDb(Context context) {
        this.context = context;
    }

    public
    TranslationDb openReadable()
    {
        helper = new FavoriteDbHelper(context, "MY_DATABASE", null, 2);
        database = helper.getReadableDatabase();
        return this;
    }

    public
    TranslationDb openWritable()
    {
        helper = new FavoriteDbHelper(context, "MY_DATABASE", null, 2);
        database = helper.getWritableDatabase();
        return this;
    }

    public
    class FavoriteDbHelper extends SQLiteOpenHelper {

        public
        FavoriteDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase p1) {
            p1.execSQL("create table translator (_id integer primary key autoincrement, strlang1 text not null , strlang2 text not null , taglang1 text not null, taglang2 text not null, fav text not null,UNIQUE ( strlang1, strlang2));");
        }

        @Override
        public void onUpgrade(SQLiteDatabase p1, int p2, int p3) { }

    }
    
    public void updateFavorite(String s1, String s2, String t1, String t2, String db) {
        String[] f = new String[] { db, s1, s2, t1, t2};
        Log.d("fav", db + "..." + s1 + "....." + s2 + "..........." + t1 + "......" + "......" + t2);
        String updateFavorite = "update translator set fav = ? where strlang1 = ? and strLang2 = ? and taglang1 = ? and taglang2 = ?";
        database.execSQL(updateFavorite, f);
    }
}
