/*
 * Scales views to the screen against a 360 by 640 reference size. onCreate computes width and
 * height ratios once. The overridden findViewById then scales a view's text size, padding and
 * fixed layout size by the smaller ratio, and its margins by the larger, at most once per view.
 * myfindViewById returns views without any scaling.
 */
package com.solsarel.kjmark;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsarel.util.TextSizeUtil;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseHWActivity extends Activity {

    float width = 360.0f;
    float height = 640.0f;
    float scaleWidth,scaleHeight,scaleMin,scaleMax;
    // 已缩放过的控件，再次查找时不再缩放
    private final Set<View> scaled = new HashSet<View>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each ratio divides the reported size by the reference times the density; if getmWidth
        // returns 1080 and getmDensity 2.5, scaleWidth is 1080/(360*2.5) = 1.2.
        scaleWidth = TextSizeUtil.getmWidth(this)/(width*TextSizeUtil.getmDensity(this));
        scaleHeight = TextSizeUtil.getmHeight(this)/(height*TextSizeUtil.getmDensity(this));
        scaleMin = Math.min(scaleWidth,scaleHeight);
        scaleMax = Math.max(scaleWidth,scaleHeight);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        // Set.add returns false for a view already scaled, so repeat lookups return it unchanged
        // instead of scaling it again; null is returned as is.
        if(view == null || !scaled.add(view)){
            return view;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,adjustFontSize(tv.getTextSize()));
        }
        view.setPadding((int)(view.getPaddingLeft()*getScale()), (int)(view.getPaddingTop()*getScale()), (int)(view.getPaddingRight()*getScale()), (int)(view.getPaddingBottom()*getScale()));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only positive sizes are scaled; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and
        // stay unchanged.
        if (layoutParams.height > 0) {
            layoutParams.height = (int) (layoutParams.height * getScale());
        }
        if (layoutParams.width > 0) {
            layoutParams.width = (int) (layoutParams.width * getScale());
        }
        view.setLayoutParams(layoutParams);
        // Margins use scaleMax, while padding, size and text use scaleMin through getScale and
        // adjustFontSize.
        if(view.getLayoutParams() instanceof RelativeLayout.LayoutParams){
            setMargin(view,1);
        }else if(view.getLayoutParams() instanceof LinearLayout.LayoutParams){
            setMargin(view,0);
        }else if(view.getLayoutParams() instanceof FrameLayout.LayoutParams){
            setMargin(view,2);
        }
        return view;
    }
    private void setMargin(View view,int type){
        ViewGroup.MarginLayoutParams margin = null;
        switch (type){
            case 0:
                margin = (LinearLayout.LayoutParams)view.getLayoutParams();
                break;
            case 1:
                margin = (RelativeLayout.LayoutParams)view.getLayoutParams();
                break;
            case 2:
                margin = (FrameLayout.LayoutParams)view.getLayoutParams();
                break;
        }
        margin.setMargins((int)(margin.leftMargin*scaleMax), (int)(margin.topMargin*scaleMax), (int)(margin.rightMargin*scaleMax), (int)(margin.bottomMargin*scaleMax));
        view.setLayoutParams(margin);
    }

    public float getScale() {
        return scaleMin;
    }

    public View myfindViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Changing scaleMin affects later getScale and adjustFontSize results, but not views that were
     * already scaled and recorded in the set.
     */
    public void setScale(float scale) {
        this.scaleMin = scale;
    }

    public float adjustFontSize(float f){
        return f*scaleMin;
    }
}
