/*
 * Configures the given swipe-dismiss behavior: fading starts at 10% and ends at 60% of the view's
 * width, and dismissal is start-to-end only.
 */
package app.ui.swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

public
class SwipeDismissSetup
{
    public SwipeDismissSetup(SwipeDismissBehavior<?> callBack) {
        callBack.setStartAlphaSwipeDistance(0.1f);
        callBack.setEndAlphaSwipeDistance(0.6f);
        callBack.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }
}
