/*
 * Checks three UI helpers under Robolectric, each test standing alone. ExtendableSavedState is
 * written to a Parcel and rebuilt through its CREATOR, then its named Bundles, its super state and
 * its toString are compared. SwipeDismissSetup and SnackbarManager are checked by reading private
 * fields with ReflectionHelpers, since the values they set sit inside the objects they configure.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.ui.state.ExtendableSavedState;
import app.ui.swipe.SnackbarManager;
import app.ui.swipe.SwipeDismissSetup;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    @Test
    public void savedStateKeepsItsBundlesAndSuperStateThroughAParcel() {
        Bundle superState = new Bundle();
        superState.putString("scroll", "top");
        ExtendableSavedState state = new ExtendableSavedState(superState);
        Bundle fab = new Bundle();
        fab.putInt("expanded", 1);
        state.states.put("fab", fab);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; rewinding to 0 lets createFromParcel
        // read from the start instead of finding nothing.
        parcel.setDataPosition(0);
        ExtendableSavedState back = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(1, back.states.size());
        assertEquals(1, back.states.get("fab").getInt("expanded"));
        assertEquals("top", ((Bundle) back.getSuperState()).getString("scroll"));
        assertTrue(back.toString().startsWith("ExtendableSavedState{"));
        assertTrue(back.toString().contains("states={fab="));
    }

    @Test
    public void swipeDismissFadesFromATenthToSixTenthsStartToEnd() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        // The instance is discarded, so its constructor alone must set the fade range and swipe
        // direction on the given behavior. Those fields are private, and the delta 0 asks for
        // exact floats.
        new SwipeDismissSetup(behavior);

        assertEquals(0.1f, (float) ReflectionHelpers.getField(behavior, "alphaStartSwipeDistance"), 0f);
        assertEquals(0.6f, (float) ReflectionHelpers.getField(behavior, "alphaEndSwipeDistance"), 0f);
        assertEquals(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END,
                (int) ReflectionHelpers.getField(behavior, "swipeDirection"));
    }

    @Test
    public void snackbarHandlerTakesOnlyItsTimeoutMessageOnTheMainLooper() {
        Handler handler = new SnackbarManager().handler;
        // Handler keeps its Callback in the private mCallback field; calling it directly tests
        // message handling without posting anything.
        Handler.Callback callback = ReflectionHelpers.getField(handler, "mCallback");

        assertEquals(Looper.getMainLooper(), handler.getLooper());
        // A true result means the message was consumed. A message with what 0 and a
        // SnackbarManager.Callback as obj is taken, while what 1 gets false and would fall through
        // to Handler.handleMessage.
        assertTrue(callback.handleMessage(Message.obtain(handler, 0, new SnackbarManager.Callback())));
        assertFalse(callback.handleMessage(Message.obtain(handler, 1)));
    }
}
