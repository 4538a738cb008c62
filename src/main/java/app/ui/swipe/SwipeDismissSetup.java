package app.ui.swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

public
class SwipeDismissSetup
{
    public SwipeDismissSetup(SwipeDismissBehavior<?> callBack) {
        callBack.e_3 = SwipeDismissBehavior.C(0.0f, 0.1f, 1.0f);
        callBack.f = SwipeDismissBehavior.C(0.0f, 0.6f, 1.0f);
        callBack.c = 0;
    }
}
