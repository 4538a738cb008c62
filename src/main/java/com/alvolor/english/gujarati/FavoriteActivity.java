/*
 * Shows every stored translation whose fav column is "1" as a list, lets the user open one in
 * TranslateActivity, and lets the user clear the favorite flag on all rows. loadFavorites queries
 * the translator table through TranslationDb, builds TranslationItem objects into the shared
 * static list AppSettings.favorites, and hands that same list to a new TranslationListAdapter. The
 * item click listener then indexes AppSettings.favorites by row position, so the list and the
 * adapter must stay in step. The list is rebuilt in onCreate, onRestart and onResume, and the
 * action bar's delete-all item drives a confirm dialog whose positive button runs
 * FavoriteDeleteListener.
 */
package com.alvolor.english.gujarati;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.CursorHelper;
import app.translate.AppSettings;
import app.translate.TranslationDb;
import app.translate.TranslationItem;
import app.translate.TranslationListAdapter;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {

    public TextView favoriteEmptyView;
    public ListView favoriteListView;
    /**
     * Replaced with a new adapter on every loadFavorites call; FavoriteDeleteListener notifies
     * whichever instance was bound last.
     */
    public TranslationListAdapter favoriteAdapter;
    /**
     * Created in onCreate; loadFavorites opens it for reading and FavoriteDeleteListener opens it
     * for writing, and each closes its openHelper afterwards.
     */
    public TranslationDb dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            ActionBar actionbar = getSupportActionBar();
            // Tints the stock back arrow white to match the white title set below.
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            Drawable drawable = DrawableCompat.wrap(upArrow);
            if (upArrow != null && drawable != null) {
                upArrow.mutate();
                DrawableCompat.setTint(drawable, Color.WHITE);
            }
            actionbar.setHomeAsUpIndicator(drawable);
            // The HTML font tag colours the title text white.
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>Favorite List</font>"));
        }

        dbHelper = new TranslationDb(getApplicationContext());

        favoriteEmptyView = (TextView) findViewById(R.id.tvFavorite);
        favoriteListView = (ListView) findViewById(R.id.lvFavorite);

        // Load failures are printed and swallowed, so the layout still shows and the click
        // listener below still attaches.
        try {
            loadFavorites();
        } catch (Exception e) {
            e.printStackTrace();
        }
        favoriteListView.setOnItemClickListener(new FavoriteItemClickListener());
    }

    /**
     * Row position is used directly as an index into AppSettings.favorites, which is the list the
     * adapter displays; for example, tapping the third row sends the fields of favorites.get(2) as
     * the extras ID, strLang1, strLang2, tagLang1, tagLang2 and Fav.
     */
    public class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intentTranslate = new Intent(FavoriteActivity.this, TranslateActivity.class);
            intentTranslate.putExtra("ID", AppSettings.favorites.get(position).id);
            intentTranslate.putExtra("strLang1", AppSettings.favorites.get(position).strLang1);
            intentTranslate.putExtra("strLang2", AppSettings.favorites.get(position).strLang2);
            intentTranslate.putExtra("tagLang1", AppSettings.favorites.get(position).tagLang1);
            intentTranslate.putExtra("tagLang2", AppSettings.favorites.get(position).tagLang2);
            intentTranslate.putExtra("Fav", AppSettings.favorites.get(position).fav);
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing TranslateActivity
            // in the task instead of stacking another one on top.
            intentTranslate.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentTranslate);
        }
    }

    /**
     * Must run after onCreate has set favoriteEmptyView, favoriteListView and dbHelper; it
     * rebuilds the shared list from scratch each time and toggles the empty-state text.
     */
    public final void loadFavorites() {
        AppSettings.favorites = new ArrayList<>();
        AppSettings.favorites.clear();

        ArrayList<TranslationItem> mListArray = new ArrayList<>();
        dbHelper.openForRead();
        SQLiteDatabase sqLiteDatabase = dbHelper.database;
        // The bound argument "1" selects only rows marked as favorite; FavoriteDeleteListener
        // writes "0" to unmark them.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from translator where fav = ? ", new String[]{"1"});
        // Starts at the first row; the loop then reads exactly getCount() rows, advancing once per
        // pass, so 3 matches give passes 0, 1 and 2.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            favoriteEmptyView.setVisibility(View.GONE);
            for (int i = 0; i < cursor.getCount(); i++) {
                TranslationItem item = new TranslationItem();
                // Columns are looked up by name, so these lower-case names must match the
                // translator table's columns.
                String historyId = CursorHelper.getString(cursor, "_id");
                String strlang1 = CursorHelper.getString(cursor, "strlang1");
                String strlang2 = CursorHelper.getString(cursor, "strlang2");
                String taglang1 = CursorHelper.getString(cursor, "taglang1");
                String taglang2 = CursorHelper.getString(cursor, "taglang2");
                String fav = CursorHelper.getString(cursor, "fav");
                item.id = historyId;
                item.strLang1 = strlang1;
                item.strLang2 = strlang2;
                item.tagLang1 = taglang1;
                item.tagLang2 = taglang2;
                item.fav = fav;

                mListArray.add(item);
                cursor.moveToNext();
            }
            dbHelper.openHelper.close();
        } else {
            favoriteEmptyView.setText("No Favorite Data Found");
            favoriteEmptyView.setVisibility(View.VISIBLE);
        }
        // The adapter and the click listener both receive this same list instance, so positions in
        // the view line up with indexes in AppSettings.favorites.
        AppSettings.favorites = mListArray;
        favoriteAdapter = new TranslationListAdapter(getApplicationContext(), AppSettings.favorites);
        favoriteListView.setAdapter(favoriteAdapter);
        favoriteAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow acts like the back key; the method still falls through to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        if (id == R.id.action_delete_all) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.confirm));
            alertDialog.setMessage(getString(R.string.msg_8));
            // Cancelable, so tapping outside the dialog or pressing back dismisses it without
            // touching the database.
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton(getString(R.string.confirm), new FavoriteDeleteListener());
            alertDialog.setNegativeButton(getString(R.string.cancel), new FavoriteCancelListener());

            alertDialog.create().show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Hands the back press to the dispatcher, which runs any registered callbacks before the
        // default handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Positive button of the delete-all dialog; the rows stay in the table, and only their fav
     * value changes.
     */
    public class FavoriteDeleteListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dbHelper.openForWrite();
            // Clear the favorite flag on every stored translation
            ContentValues values = new ContentValues();
            values.put("fav", "0");
            // A null where clause makes the update apply to every row; the returned count is
            // greater than zero whenever the table has any row at all.
            boolean value = dbHelper.database.update("translator", values, null, null) > 0;
            dbHelper.openHelper.close();
            if (value) {
                // Clears the shared list in place so the bound adapter, which holds the same
                // instance, shows no rows after the notify.
                AppSettings.favorites.clear();
                favoriteAdapter.notifyDataSetChanged();

                // Shown only when at least one row was updated; an empty table gives no message.
                Toast.makeText(FavoriteActivity.this, getString(R.string.msg_7), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class FavoriteCancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        try {
            // Re-reads from the database so changes made on other screens appear when the user
            // returns.
            loadFavorites();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // onResume follows onCreate and every onRestart, so the list is rebuilt from the
            // database whenever the screen comes to the foreground.
            loadFavorites();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
