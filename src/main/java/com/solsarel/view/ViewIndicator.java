/*
 * Builds six equal-width text tabs in code and keeps them in a static array, so the static
 * setIndicator can highlight one without an instance. A click reads the tab's index from its tag,
 * highlights that tab, then tells the registered listener.
 */
package com.solsarel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.R;

/**
 * Bottom tab bar of MainActivity. Tab positions 0-5 match its fragments: Home, Cat, Cart,
 * Service, Mine, QiYu. The chosen tab is static state, set through setIndicator.
 */
public class ViewIndicator extends LinearLayout implements View.OnClickListener {

    private static final int[] LABELS = {R.string.vw_tab_home, R.string.vw_tab_cat, R.string.vw_tab_cart,
            R.string.vw_tab_service, R.string.vw_tab_mine, R.string.vw_tab_qiyu};
    /**
     * Because the array is static, each new ViewIndicator replaces it, and setIndicator then acts
     * only on the newest one's tabs.
     */
    private static TextView[] tabs;
    private OnIndicateListener listener;

    public interface OnIndicateListener {
        void onIndicate(View v, int which);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tabs = new TextView[LABELS.length];
        for (int i = 0; i < LABELS.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(LABELS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 splits the bar's width evenly among the six tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        setIndicator(0);
    }

    /**
     * Marks tab which as selected and the others as not.
     */
    public static void setIndicator(int which) {
        // Before any ViewIndicator has been constructed there are no tabs, so the call does
        // nothing.
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            // A which outside 0 to 5, such as -1, leaves every tab unselected and in the
            // unselected color.
            tabs[i].setSelected(i == which);
            tabs[i].setTextColor(i == which ? 0xFFE60012 : 0xFF666666);
        }
    }

    public void setOnIndicateListener(OnIndicateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the boxed index set in the constructor, so the cast is to Integer before
        // unboxing.
        int which = (Integer) v.getTag();
        setIndicator(which);
        if (listener != null) {
            listener.onIndicate(v, which);
        }
    }
}
