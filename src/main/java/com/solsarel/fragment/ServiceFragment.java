/*
 * Service tab with three grids sharing one click listener; the parent view tells them apart, and
 * positions are matched against Constant indices. Most cells resolve to a URL opened in
 * WebViewActivity. The customer-service cell instead switches the host to tab QIYU_TAB. Any cell
 * with no matching case does nothing, because url stays null.
 */
package com.solsarel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solsarel.adapter.GridViewBusinessAdapter;
import com.solsarel.adapter.GridViewKnowledgeAdapter;
import com.solsarel.adapter.GridViewServiceAdapter;
import com.solsarel.kjmark.Constant;
import com.solsarel.kjmark.R;
import com.solsarel.kjmark.WebViewActivity;
import com.solsarel.util.GlobalStatic;

/**
 * 服务标签页：服务、客服、知识三个宫格。
 */
public class ServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * The tab index handed to setFragmentIndicator for the customer-service cell.
     */
    private static final int QIYU_TAB = 5;
    protected GridView service_gridview, business_gridview, knowledge_gridview;

    @Override
    protected int getReSourceViewId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView(View view) {
        service_gridview = view.findViewById(R.id.service_gridview);
        service_gridview.setAdapter(new GridViewServiceAdapter(activity));
        service_gridview.setOnItemClickListener(this);
        business_gridview = view.findViewById(R.id.business_gridview);
        business_gridview.setAdapter(new GridViewBusinessAdapter(activity));
        business_gridview.setOnItemClickListener(this);
        knowledge_gridview = view.findViewById(R.id.knowledge_gridview);
        knowledge_gridview.setAdapter(new GridViewKnowledgeAdapter(activity));
        knowledge_gridview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays null for unmatched positions and for the tab switch, which skips the
        // WebViewActivity launch below.
        String url = null;
        if (parent == service_gridview) {
            switch (position) {
                case Constant.SERVICE_FW:
                    url = Constant.URL_SERVICE_FW;
                    break;
                case Constant.SERVICE_SH:
                    url = Constant.URL_SERVICE_SH;
                    break;
                case Constant.SERVICE_TS:
                    url = Constant.URL_SERVICE_TS;
                    break;
                case Constant.SERVICE_JSZT:
                    url = Constant.URL_SERVICE_JSFWZT;
                    break;
            }
        } else if (parent == business_gridview) {
            switch (position) {
                case Constant.SERVICE_KF:// 客服
                    activity.setFragmentIndicator(QIYU_TAB);
                    break;
                case Constant.SERVICE_GCONTACT:
                    url = Constant.URL_SERVICE_GCONTACT;
                    break;
            }
        } else if (position == Constant.SERVICE_KNOWLEDGE) {
            // The login name is concatenated as-is onto the URL, with no encoding.
            url = Constant.URL.URL_KNOWLEDGE + GlobalStatic.getLoginName(activity);
        }
        if (url != null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }
}
