package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's NavigationView, which no registry here serves: a plain
 * FrameLayout that holds whatever the app puts in it.
 */
public class NavigationView extends FrameLayout {

    public NavigationView(Context context) {
        super(context);
    }

    /**
     * Reads no menu attributes, unlike the library.
     */
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
