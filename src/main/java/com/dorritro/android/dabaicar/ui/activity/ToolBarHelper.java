/*
 * Builds a full-screen FrameLayout that holds an inflated content layout with a toolbar from
 * R.layout.layout_toolbar on top of it. The constructor sets up the container, then adds the
 * content, then adds the toolbar, so the toolbar is added last and is drawn over the content. The
 * theme's windowActionBarOverlay flag decides whether the content starts below the toolbar or runs
 * underneath it. Callers take the finished container and toolbar through the two getters.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.util.Utils;

public class ToolBarHelper {

    private Context context;
    private LayoutInflater inflater;
    private FrameLayout container;
    private View contentView;
    private Toolbar toolbar;
    /**
     * addContentView reads windowActionBarOverlay at index 0 of these styled attributes;
     * actionBarSize is requested here, but the toolbar height actually comes from a dimension
     * resource.
     */
    private static int[] attrs=new int[]{R.attr.windowActionBarOverlay,R.attr.actionBarSize};

    public ToolBarHelper(Context context, int layoutId) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        initContainer();
        addContentView(layoutId);
        // Order matters: initContainer must run first because both later steps add children to
        // container.
        initToolbar();
    }

    private void initContainer(){
        container=new FrameLayout(context);
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
    }

    private void initToolbar() {
        // 获取toolbar
        View root = inflater.inflate(R.layout.layout_toolbar, container);
        // Passing container as the root attaches the toolbar layout to it and returns container
        // itself, so this lookup searches the whole container.
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        View back = toolbar.findViewById(R.id.toolbar_back);
        // 设置回退按钮点击事件
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only works when the helper was built with an Activity context; with any
                // other context the click does nothing.
                if (context instanceof Activity) {
                    Utils.hideSoftInput((Activity) context);
                    ((Activity) context).onBackPressed();
                }
            }
        });
    }

    private void addContentView(int layoutId){
        // Inflated with no parent so that only the FrameLayout params below apply, where -1 means
        // MATCH_PARENT.
        contentView = inflater.inflate(layoutId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // 获取主题中定义的悬浮标志
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
        // 工具栏是否悬浮在窗口上
        boolean overly = typedArray.getBoolean(0, false);
        int toolBarSize = context.getResources().getDimensionPixelOffset(R.dimen.actionBarSize);
        typedArray.recycle();
        // 如果是非悬浮窗口，设置布局距离顶部 位toolbar高度
        params.topMargin = overly ? 0 : toolBarSize;
        container.addView(contentView, params);
    }

    public FrameLayout getContainer(){
        return container;
    }

    public Toolbar getToolbar(){
        return toolbar;
    }

}
