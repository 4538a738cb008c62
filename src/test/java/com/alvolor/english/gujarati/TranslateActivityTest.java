/*
 * Opens TranslateActivity directly with the five extras that the History and Favorites lists send,
 * then checks what it shows and does. The first test covers display, copying, sharing and speaking
 * each side in its own language. The second covers the favorite toggle against the database, and
 * the third covers leaving by Up and by Back. Clicks idle the main looper afterward so that posted
 * work finishes before the assertions.
 */
package com.alvolor.english.gujarati;

import static com.alvolor.english.gujarati.HistoryActivityTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    /** Opens the detail screen as the History and Favorites lists do. */
    private TranslateActivity open(String fav) {
        // Every call opens the same pair, water to પાણી in en and gu_IN; only the Fav extra
        // varies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtra("strLang1", "water").putExtra("strLang2", "પાણી")
                .putExtra("tagLang1", "en").putExtra("tagLang2", "gu_IN").putExtra("Fav", fav);
        return Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
    }

    private static void click(TranslateActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePairAndCopiesSharesAndSpeaksIt() {
        TranslateActivity activity = open("0");
        // tvOutput holds the source word and tvOutputResult holds the translation.
        assertEquals("water", ((TextView) activity.findViewById(R.id.tvOutput)).getText().toString());
        assertEquals("પાણી", ((TextView) activity.findViewById(R.id.tvOutputResult)).getText().toString());

        // Copy and share both use the translation, not the source.
        click(activity, R.id.btnCopyTra);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("પાણી", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(activity, R.id.btnShareTra);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("પાણી", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("gu", "IN"));
        click(activity, R.id.btnToSpeachTra1);
        // sourceSpeech is read after its button is clicked, and its init listener is fired by hand
        // with SUCCESS before anything is spoken.
        ShadowTextToSpeech source = shadowOf(activity.sourceSpeech);
        source.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("water", source.getLastSpokenText());
        assertEquals("en", source.getCurrentLanguage().getLanguage());

        click(activity, R.id.btnToSpeachTra2);
        ShadowTextToSpeech target = shadowOf(activity.targetSpeech);
        target.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("પાણી", target.getLastSpokenText());
        assertEquals("gu", target.getCurrentLanguage().getLanguage());
    }

    @Test
    public void favoriteButtonUnmarksAFavoriteAndMarksAnyOtherPair() {
        // The stored row is marked, matching the Fav "1" extra, so the first click must unmark it
        // in the database; a freshly built FavoriteActivity then lists nothing.
        store("water", "પાણી", "1");
        click(open("1"), R.id.btnAddToFavoritesTra);
        assertEquals("Successfully removed from favorite", ShadowToast.getTextOfLatestToast());
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(0, ((ListView) favorites.findViewById(R.id.lvFavorite)).getAdapter().getCount());

        TranslateActivity activity = open("0");
        click(activity, R.id.btnAddToFavoritesTra);
        assertEquals("Successfully added to favorite", ShadowToast.getTextOfLatestToast());
        // The existing water row was changed in place, so marking did not add a second row.
        assertEquals(Arrays.asList("water|પાણી|en|gu_IN|1"), MainActivityTest.storedRows(activity));

        // A second click on the same screen unmarks again, so the activity follows the row's new
        // state rather than the Fav extra it was opened with.
        click(activity, R.id.btnAddToFavoritesTra);
        assertEquals("Successfully removed from favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("water|પાણી|en|gu_IN|0"), MainActivityTest.storedRows(activity));
    }

    @Test
    public void upAndBackLeaveTheScreen() {
        TranslateActivity up = open("0");
        // android.R.id.home is the Up arrow in the action bar.
        shadowOf(up).clickMenuItem(android.R.id.home);
        // Finishing and moving the task back both count as leaving.
        assertTrue(up.isFinishing() || shadowOf(up).isTaskMovedToBack());

        TranslateActivity back = open("0");
        back.onBackPressed();
        assertTrue(back.isFinishing() || shadowOf(back).isTaskMovedToBack());
    }
}
