package com.solsarel.kjmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalia.abase.core.APopup;
import com.cytalia.abase.core.Abase;
import com.cytalia.abase.core.BindView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbaseTest {

    /** A popup view as written. */
    public static class Tip extends BindView {
        /**
         * Set only by bind, so the test can tell whether the popup bound its view.
         */
        boolean bound;

        public Tip(Context context) {
            super(context);
            TextView text = new TextView(context);
            text.setText("已加入购物车");
            addView(text);
        }

        @Override
        public void bind() {
            bound = true;
        }
    }

    /** Its generated subclass, which supplies the static build. */
    public static class Tip_ extends Tip {
        public Tip_(Context context) {
            super(context);
        }

        /**
         * The static factory on the "_" class. It returns a Tip_, so the popup's view class shows
         * which path built it.
         */
        public static Tip build(Context context) {
            return new Tip_(context);
        }
    }

    /** The popup's view is built by the generated "_" class on the app's context, then bound. */
    @Test
    public void popupBuildsGeneratedView() {
        APopup popup = new APopup(Tip.class);
        BindView view = popup.getBindView();
        // A plain Tip here would mean the popup skipped the generated class.
        assertEquals(Tip_.class, view.getClass());
        assertTrue(((Tip) view).bound);
        // The view is built on the application context from Abase, not on an activity.
        assertSame(Abase.getContext(), view.getContext());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getWidth());
    }

    /** The menu key closes a showing popup. */
    @Test
    public void menuKeyClosesPopup() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        APopup popup = new APopup(Tip.class);
        popup.showAtLocation(a.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Runs the work the show posted before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());
        // as the device delivers it: to the popup window, whose focused view is the bound view
        popup.getBindView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(popup.isShowing());
    }
}
