/*
 * Home tab with a grid whose adapter reloads on each resume and each time the tab is unhidden, so
 * edits made in FunctionManageActivity show on return. Clicks map positions to screens. The first
 * cell opens the working-circle URL and the last opens FunctionManageActivity. Each cell in
 * between opens the matching selected function, as a web page or, if it names a class in
 * com.solsarel.kjmark, as that activity.
 */
package com.solsarel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solsarel.adapter.GridViewExternalAdapter;
import com.solsarel.kjmark.Constant;
import com.solsarel.kjmark.FunctionManageActivity;
import com.solsarel.kjmark.R;
import com.solsarel.kjmark.WebViewActivity;
import com.solsarel.recycler.Items;
import com.solsarel.recycler.SFUtils;
import com.solsarel.util.StringUtils;

/**
 * 首页：工作圈、用户选的功能、末尾的“添加”格。
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    protected GridView home_gridview;
    private GridViewExternalAdapter adapter;

    @Override
    protected int getReSourceViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        home_gridview = view.findViewById(R.id.home_gridview);
        adapter = new GridViewExternalAdapter(activity);
        home_gridview.setAdapter(adapter);
        home_gridview.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not call onResume, so this hook is also needed to
        // refresh when the tab comes back.
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        adapter.reload();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        if (position == 0) {
            intent.putExtra("url", Constant.URL_WORKINGCIRCLE);
        } else if (position == adapter.getCount() - 1) {
            // The last cell is the add cell; replacing the intent means no url extra is sent.
            intent = new Intent(activity, FunctionManageActivity.class);
        } else {
            // 中间各格与 reload 读到的已选功能同序，第 0 格是工作圈
            Items item = new SFUtils(activity).getSelectFunctionItem().get(position - 1);
            // The index is position minus 1, e.g. grid position 3 reads index 2, the third
            // selected function; the URL is prefix followed by load.
            intent.putExtra("url", item.getPrefix() + item.getLoad());
            intent.putExtra("title", item.getGridTitle());
            if (!StringUtils.isEmpty(item.getDestVcClass())) {
                try {
                    // A non-empty destVcClass swaps the web intent for an explicit activity, which
                    // drops the url and title extras just added.
                    intent = new Intent(activity, Class.forName("com.solsarel.kjmark." + item.getDestVcClass()));
                } catch (ClassNotFoundException e) {
                    // 不是本应用的界面，按网页打开
                }
            }
        }
        startActivity(intent);
    }
}
