package com.alvolor.english.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsMainScreenWithLanguageLabels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertEquals("English", ((TextView) activity.findViewById(R.id.tvlang1)).getText().toString());
        assertEquals("Gujarati", ((TextView) activity.findViewById(R.id.tvlang2)).getText().toString());
    }
}
