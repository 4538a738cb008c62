/*
 * Callback contract that reports a view's layout change with four integer values.
 */
package app.ui.swipe;

import android.view.View;

public
interface LayoutChangeListener
{
    void onLayoutChange(View view, int i, int i2, int i3, int i4);
}
