/*
 * LinearLayout base whose subclasses APopup creates by reflection and then sets up through bind().
 */
package com.cytalia.abase.core;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 绑定视图基类，子类在bind()中完成初始化
 */
public class BindView extends LinearLayout{

    public BindView(Context context) {
        super(context);
    }

    /**
     * 初始化数据的操作写在这个方法中，默认为空实现
     */
    public void bind() {
    }
}
