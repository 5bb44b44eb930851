/*
 * A full-width, wrap-height PopupWindow that closes on an outside touch or the menu key. Its
 * content comes from a supplied view, from an overridden initView, or from a BindView subclass
 * that is built by reflection and then bound.
 */
package com.cytalia.abase.core;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cytalia.abase.kit.common.ReflectKit;

import java.lang.reflect.Method;

public class APopup extends PopupWindow {

    private boolean isMenu = true; //为true时监听菜单键关闭弹窗

    public APopup() {
        setView();
        View view = initView();
        setContentView(view);
        setBack(view);
    }

    public APopup(View view) {
        setView();
        setContentView(view);
        setBack(view);
    }

    public APopup(Class<? extends BindView> viewClass) {
        setView();
        BindView view = null;
        try {
            Class<? extends BindView> subClass = ReflectKit.getSubClass(viewClass);
            // viewClass is passed as the receiver, so build(Context) must be static on the
            // subclass that ReflectKit resolves.
            Method method = subClass.getMethod("build", Context.class);
            view = (BindView)method.invoke(viewClass, Abase.getContext());
            view.bind();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(view);
        setBack(view);
    }

    /**
     * Works only when the content is a BindView; any other view makes the cast throw
     * ClassCastException.
     */
    public BindView getBindView() {
        return (BindView)this.getContentView();
    }

    private void setBack(View view) {
        // This runs inside the constructors, before setIsMenu can be called, so isMenu still holds
        // its default of true here.
        if (isMenu) {
            // The view needs focus in touch mode to receive the key events that the listener
            // checks.
            view.setFocusableInTouchMode(true);
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // 监听菜单按钮
                    if (keyCode == KeyEvent.KEYCODE_MENU && isShowing()) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void setView() {
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true); /*设置可触摸，这样能够使它所在布局失去焦点*/
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true); /*用户点击屏幕中除Popup（弹出窗口）之外的任意位置，都会关闭Popup*/
    }

    /**
     * 弹出窗中是否有可操作的控件
     */
    public void setIsMenu(boolean isMenu) {
        this.isMenu = isMenu;
    }

    /**
     * Subclasses using the no-argument constructor override this, but it runs before their own
     * fields are initialised.
     */
    protected View initView() {
        return null;
    }
}
