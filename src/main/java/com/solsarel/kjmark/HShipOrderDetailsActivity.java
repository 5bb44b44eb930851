/*
 * Shows the detail rows of one shipment order in a list. initView creates the adapter and calls
 * onViewChanged, which binds the views, reads the order number from the "zdh" intent extra and
 * then calls afterViews to attach the adapter and start loadData. loadNewList posts that number
 * with the login token on an OkHttp background thread, and a successful reply is posted to the
 * handler as message 26 with flag 0. callback treats flag 0 as success and passes the raw JSON to
 * getResult, which fills the adapter.
 */
package com.solsarel.kjmark;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solsarel.adapter.HShipOrderDetailsListViewAdapter;
import com.solsarel.model.ShipOrderDetailsModel;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;
import com.solsarel.view.MyDefineListView;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HShipOrderDetailsActivity extends BaseActivity {
    protected TextView 				home_news_title;
    protected MyDefineListView 		hshiporderdetails_listview;
    protected HShipOrderDetailsListViewAdapter   hShipOrderDetailsAdapter;
    protected ShipOrderDetailsModel                    shiporderdetailsModel;
    /**
     * Order number taken from the "zdh" extra and sent unchanged as the "zspnum" form field; it is
     * read in onViewChanged before afterViews starts the request.
     */
    protected String                                    zdh;


    public void afterViews() {
        home_news_title.setText(R.string.hshiporder_details);
        hshiporderdetails_listview.setAdapter(hShipOrderDetailsAdapter);
        loadData();
    }

    /**
     * The progress dialog is shown first and closed right away when offline; otherwise it stays
     * open until one of loadNewList's callbacks closes it.
     */
    private void loadData() {
        showProgressDialog();
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(HShipOrderDetailsActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
        } else {
            loadNewList("https://dev.api.example/rest/baseData/zddetail");
        }
    }

    /**
     * Checks the network again on its own, so calling it directly also works; offline it only
     * shows a toast and leaves the progress dialog alone.
     */
    public void loadNewList(final String url){
        if (!getLibApplication().checkNetWork()) {
            Toast.makeText(HShipOrderDetailsActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
        } else {
            OkHttpClient okhttp = new OkHttpClient();
            FormBody formbody = new FormBody.Builder().add("zspnum", zdh).build();
            okhttp3.Request request = new okhttp3.Request.Builder().url(url).header("Authorization", GlobalStatic.getLoginToken(HShipOrderDetailsActivity.this)).post(formbody).build();
            // Both callbacks run on an OkHttp worker thread, which is why the error toast goes
            // through runOnUiThread and the success path goes through the handler.
            okhttp.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    Log.i("HShipOrderDetail", StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    closeProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMsg(getString(R.string.httpError));
                        }
                    });
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    closeProgressDialog();
                    try {
                        // "message" and "success" are required keys: if either is missing,
                        // getString or getBoolean throws JSONException, which is only logged, so
                        // nothing is posted and the list stays empty.
                        String responseInfo = response.body().string();
                        JSONObject jsoninfo = new JSONObject(responseInfo);
                        String message = jsoninfo.getString("message");
                        boolean success = jsoninfo.getBoolean("success");
                        // The raw response string is posted rather than the parsed object, and
                        // getResult parses it again to reach the "data" field.
                        if(success){
                            sendMessage(26,0, responseInfo);
                        }
                        else{
                            Log.i("TransMaster",message);
                        }
                    }  catch (JSONException e) {
                        Log.i("LoginActivity",e.getMessage());
                    }
                }
            });
        }
    }
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, so
     * messages sent from network threads are handled on the UI thread and passed to the inherited
     * callbackHandler.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            callbackHandler(msg);
        }

    };
    /**
     * Packs id into what, flag into arg1 and the payload into obj; in this class it is only called
     * with id 26, flag 0 and the response text.
     */
    public void sendMessage(int id, int flag, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = id;
        msg.arg1 = flag;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Views must be bound and zdh read before afterViews runs, because afterViews attaches the
     * adapter and starts the request that uses zdh.
     */
    public void onViewChanged() {
        hshiporderdetails_listview = (MyDefineListView) findViewById(R.id.hshiporderdetails_listview);
        home_news_title = (TextView) findViewById(R.id.home_news_title);
        zdh = getIntent().getStringExtra("zdh");
        afterViews();
    }
    @Override
    public void addEvent() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hshiporderdetails;
    }

    @Override
    public boolean loadScope(Bundle bundle) {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void callback(int id, int flag, Object obj) {

        switch (flag) {
            case 0:// 成功请求
                getResult((String) obj);
                break;
            default:
                break;
        }
    }

    /**
     * "data" must hold a JSON array, and fastjson maps each element to a ShipOrderDetailsModel;
     * any exception, such as a missing key or a non-array value, leaves the adapter as it was.
     */
    public void getResult(String result) {
        closeProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.getString("data");
            List<ShipOrderDetailsModel> details = JSON.parseArray(data, ShipOrderDetailsModel.class);
            hShipOrderDetailsAdapter.setList(details);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        // The adapter must exist before onViewChanged, because afterViews sets it on the list
        // view.
        hShipOrderDetailsAdapter = new HShipOrderDetailsListViewAdapter(this);
        onViewChanged();
    }
}
