/*
 * Sets up a Handler on the main looper that accepts only messages whose what is 0. It treats their
 * obj as a Callback and checks it while holding lock, and a non-null callback marks the message
 * handled. Any other message code returns false, so the Handler's own handling gets it. instance
 * is a static slot for a shared manager.
 */
package app.ui.swipe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public
class SnackbarManager
{
    public	final	Object	lock = new Object();

    public	final	Handler	handler;

    public static	SnackbarManager	instance;

    public
    SnackbarManager()
    {
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback()
        {
            @Override
            public
            boolean handleMessage(Message p1) {
                if (p1.what != 0)
                    return false;

                {
                    SnackbarManager sManager = SnackbarManager.this;

                    Callback callBack = (Callback) p1.obj;

                    synchronized (sManager.lock) {
                        if (!(callBack == null)) return true;

                        callBack.getClass();
                        throw null;
                    }
                }
            }
        });
    }

    public static
    class Callback
    {
    }
}
