/*
 * Drives FavoriteActivity under Robolectric, filling the translation database with the store
 * helper from HistoryActivityTest before each activity is built. The tests check that only pairs
 * stored with fav "1" are listed, that a tap opens TranslateActivity marked as a favorite, and
 * that confirming the delete-all dialog clears the fav marks without removing any row. List text
 * and stored rows are read with the shared row and storedRows helpers.
 */
package com.alvolor.english.gujarati;

import static com.alvolor.english.gujarati.HistoryActivityTest.deleteAll;
import static com.alvolor.english.gujarati.HistoryActivityTest.row;
import static com.alvolor.english.gujarati.HistoryActivityTest.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Test
    public void listsOnlyFavoritesAndSaysSoWithNone() {
        store("hello", "નમસ્તે", "0");
        // With only a fav "0" pair stored, the list has nothing to show and tvFavorite shows its
        // message.
        FavoriteActivity none = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        TextView empty = none.findViewById(R.id.tvFavorite);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No Favorite Data Found", empty.getText().toString());

        store("water", "પાણી", "1");
        // A fresh activity is built so that its setup reads the database after the second pair is
        // stored.
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvFavorite);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("water\n\nપાણી", row(list, 0));
    }

    @Test
    public void tapOpensTheDetailAsAFavorite() {
        store("hello", "નમસ્તે", "0", "water", "પાણી", "1");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvFavorite);
        // Position 0 is "water", the only favorite; "hello" is not listed, so positions follow the
        // filtered list.
        list.performItemClick(null, 0, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("water", intent.getStringExtra("strLang1"));
        assertEquals("1", intent.getStringExtra("Fav"));
    }

    @Test
    public void deleteAllClearsTheMarksAndKeepsThePairs() {
        store("hello", "નમસ્તે", "0", "water", "પાણી", "1");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();

        deleteAll(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("water|પાણી|en|gu_IN|1", MainActivityTest.storedRows(activity).get(1));

        // Confirming sets every fav to "0" while both rows stay; the Cancel just before left the
        // water mark at "1".
        deleteAll(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("hello|નમસ્તે|en|gu_IN|0", "water|પાણી|en|gu_IN|0"),
                MainActivityTest.storedRows(activity));
        assertEquals(activity.getString(R.string.msg_7), ShadowToast.getTextOfLatestToast());
    }
}
