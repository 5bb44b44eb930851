/*
 * Scales a found view against a 360 by 640 dp screen baseline and zero-pads time values. The
 * Activity overload starts from the decor view; the View overload multiplies text size and fixed
 * layout sizes by the smaller screen ratio, so repeat calls on one view compound.
 */
package com.solsarel.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class TextSizeUtil {
    public static View findLayoutViewById(int id, Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        return findLayoutViewById(id, rootView);
    }

    public static int getmWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getmHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getmDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getMinScale(Context context) {
        // Screen size in dp over the baseline; e.g. 1080x2340 px at density 2.625 gives 1080/945 ≈
        // 1.143 and 2340/1680 ≈ 1.393, so the smaller, 1.143, is returned.
        float w = getmWidth(context) / (360 * getmDensity(context));
        float h = getmHeight(context) / (640 * getmDensity(context));
        return Math.min(w, h);
    }

    public static View findLayoutViewById(int id, View rootView) {
        float s = getMinScale(rootView.getContext());
        View v = rootView.findViewById(id);
        if (v == null) {
            return v;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize() * s);

        } else if (v instanceof Button) {
            Button b = (Button) v;
            b.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.getTextSize() * s);
        }
        ViewGroup.LayoutParams linearParams = v.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so only fixed sizes are scaled, and the
        // product is truncated to int.
        if (linearParams.height > 0) {
            linearParams.height = (int) (linearParams.height * s);
        }
        if (linearParams.width > 0) {
            linearParams.width = (int) (linearParams.width * s);
        }
        v.setLayoutParams(linearParams);
        return v;
    }

    // 时间格式化
    public static String timeFormat(int time)
    {
        // Pads 0 to 9 to two digits, e.g. 7 becomes "07"; negatives and values of 10 or more pass
        // through unchanged.
        if (time < 10 && time >= 0)
        {
            return "0" + time;
        }
        return String.valueOf(time);
    }

}
