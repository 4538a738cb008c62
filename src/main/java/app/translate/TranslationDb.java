/*
 * Wraps a SQLite database with one translator table of text pairs, their language tags and a
 * favorite flag. Callers construct it with a Context, then call openForRead or openForWrite before
 * setFavorite or addTranslation, because both of those use the database field that the open calls
 * set. Each open call builds a new helper. A unique constraint on the string pair means a repeated
 * insert of the same two strings leaves a single row.
 */
package app.translate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public
class TranslationDb
{
    public Context context;

    public FavoriteDbHelper openHelper;

    public SQLiteDatabase database;

    public
    TranslationDb(Context context) {
        this.context = context;
    }

    public
    TranslationDb openForRead()
    {
        // Uses the same name and version as openForWrite, so both reach one database file, and the
        // helper creates the table the first time it opens.
        openHelper = new FavoriteDbHelper(context, "MY_DATABASE", null, 2);
        database = openHelper.getReadableDatabase();
        return this;
    }

    public
    TranslationDb openForWrite()
    {
        openHelper = new FavoriteDbHelper(context, "MY_DATABASE", null, 2);
        database = openHelper.getWritableDatabase();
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
            // The UNIQUE(strlang1, strlang2) constraint lets addTranslation's insert-or-ignore
            // skip a pair already stored, even when its tags differ.
            p1.execSQL("create table translator (_id integer primary key autoincrement, strlang1 text not null , strlang2 text not null , taglang1 text not null, taglang2 text not null, fav text not null,UNIQUE ( strlang1, strlang2));");
        }

        @Override
        public void onUpgrade(SQLiteDatabase p1, int p2, int p3) { }

    }
    
    public void setFavorite(String s1, String s2, String t1, String t2, String db) {
        // The array order follows the placeholders: the new fav value binds first, then the two
        // strings and two tags that select the row. SQLite column names ignore case, so strLang2
        // matches strlang2.
        String[] f = new String[] { db, s1, s2, t1, t2};
        Log.d("fav", db + "..." + s1 + "....." + s2 + "..........." + t1 + "......" + "......" + t2);
        String updateFavorite = "update translator set fav = ? where strlang1 = ? and strLang2 = ? and taglang1 = ? and taglang2 = ?";
        database.execSQL(updateFavorite, f);
    }

    // A pair stored again is kept once; "1" marks it favorite, "0" leaves its mark as it is
    public void addTranslation(String s1, String s2, String t1, String t2, String fav) {
        String[] f = new String[] { s1, s2, t1, t2, fav };
        database.execSQL("insert or ignore into translator (strlang1, strlang2, taglang1, taglang2, fav) values (?, ?, ?, ?, ?)", f);
        if (fav.equals("1")) {
            database.execSQL("update translator set fav = '1' where strlang1 = ? and strlang2 = ?", new String[] { s1, s2 });
        }
    }
}
