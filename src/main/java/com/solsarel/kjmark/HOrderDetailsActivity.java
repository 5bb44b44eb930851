/*
 * Shows the detail lines of one order, whose id arrives in the launching intent under "orderId".
 * initView finds the views and calls afterViews, which binds the adapter and starts loadData.
 * loadData checks the network and either shows the retry bar or calls loadNewList. loadNewList
 * posts the id with OkHttp, parses the reply on OkHttp's thread, and passes the handler either a
 * parsed list (what 1) or an error text (what 2). The handler then fills the adapter or brings
 * back the retry bar on the main thread.
 */
package com.solsarel.kjmark;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solsarel.adapter.HOrderDetailsAdapter;
import com.solsarel.model.OrderDetailsModel;
import com.solsarel.model.OrderModel;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;
import com.solsarel.view.MyDefineListView;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HOrderDetailsActivity extends BaseActivity{
    protected HOrderDetailsAdapter hOrderDetailsAdapter;
    protected MyDefineListView horderdetails_listview;
    protected RelativeLayout orderdetails_clickToLoad;
    protected ImageButton filter_button;
    protected TextView filter_title;
    protected String orderId;
    private boolean isRefresh = false;
    protected OrderModel orderModel;

    @Override
    protected void initView() {
        // Read before any request is built, because loadNewList sends this value as its only form
        // field.
        orderId = getIntent().getStringExtra("orderId");
        hOrderDetailsAdapter = new HOrderDetailsAdapter(this);
        orderdetails_clickToLoad = findViewById(R.id.orderdetails_clickToLoad);
        horderdetails_listview = findViewById(R.id.horderdetails_listview);
        filter_button = findViewById(R.id.filter_button);
        filter_title = findViewById(R.id.filter_title);
        // Only the retry bar gets a click listener; it is routed to onClick, which reloads the
        // same url.
        if (orderdetails_clickToLoad != null)
            orderdetails_clickToLoad.setOnClickListener(this);
        // Runs last so that the adapter and every view above exist before afterViews binds them
        // and starts the first load.
        afterViews();
    }

    @Override
    public void callback(int method, int requestCode, Object obj){
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_horderdetails;
    }

    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public void addEvent() {

    }



    public void afterViews() {
        filter_title.setText(R.string.order_prodetails);
        filter_button.setVisibility(View.GONE);
        // The adapter is attached before the load starts because the handler appends results
        // straight into it.
        horderdetails_listview.setAdapter(hOrderDetailsAdapter);
        loadData("https://dev.backend.example/rest/baseData/dddetail");
    }

    private void loadData(String url){
        // The retry bar is hidden for this attempt; every failure path, here or through handler
        // message 2, makes it visible again.
        orderdetails_clickToLoad.setVisibility(View.GONE);
        showProgressDialog();
        // With no network no request is sent: the progress dialog closes at once and the user can
        // tap the retry bar.
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            orderdetails_clickToLoad.setVisibility(View.VISIBLE);
            Toast.makeText(this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
        } else
            loadNewList(url);
    }


    /**
     * Posts the order id to the given url and hands the parsed details to the handler.
     */
    public void loadNewList(String url) {
        // Each call builds a new client; 1200 seconds is twenty minutes, applied to connecting,
        // reading and writing alike.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(1200, TimeUnit.SECONDS)
                .readTimeout(1200,TimeUnit.SECONDS)
                .writeTimeout(1200,TimeUnit.SECONDS)
                .build();
        // The server receives the order id in the form field "sohnum".
        FormBody body = new FormBody.Builder()
                .add("sohnum", orderId)
                .build();
        Request.Builder builders = new Request.Builder()
                .url(url)
                .header("Authorization", GlobalStatic.getLoginToken(this))
                .post(body);
        // enqueue returns at once; both callbacks below run off the main thread and reach the UI
        // only through sendMessage.
        client.newCall(builders.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("Reconciliat_onFailure", StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                closeProgressDialog();
                // Message 2 carries the text to show; here it is the generic HTTP error string.
                sendMessage(2, 0, getString(R.string.httpError));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                closeProgressDialog();
                try {
                        String info = response.body().string();
                        Log.i("HOrderDetail", "info: " + info);
                        JSONObject object = new JSONObject(info);
                        // getString and getBoolean throw JSONException when a key is absent, so a
                        // reply missing "message", "success" or "data" ends in the netError toast;
                        // getString also turns a JSON array under "data" into its text for
                        // fastjson.
                        String message = object.getString("message");
                        boolean success = object.getBoolean("success");
                        String data = object.getString("data");
                        if (success){
                            // fastjson maps each array element to an OrderDetailsModel; for "data"
                            // holding two objects this yields a two-item list sent as message 1.
                            List<OrderDetailsModel> orderDetailsModelList = JSON.parseArray(data, OrderDetailsModel.class);
                            sendMessage(1, 0,
                                    orderDetailsModelList);
                        }

                        else{
                            Log.i("TransMaster", message);
                            // When success is false, the server's own message becomes the toast
                            // text.
                            sendMessage(2, 0, message);
                        }

                } catch (JSONException e) {
                    Log.i("LoginActivity", e.getMessage());
                    sendMessage(2, 0, getString(R.string.netError));
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on that
     * thread's looper and may touch views and the adapter; what 1 carries a parsed list, what 2 a
     * string to show.
     */
    Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (isRefresh) {
                        isRefresh = false;
                        hOrderDetailsAdapter.clear();
                    }
                    List<OrderDetailsModel> list = (List<OrderDetailsModel>) msg.obj;
                    // An empty list still reaches appendList; the toast only tells the user there
                    // is no more data.
                    if (list.isEmpty())
                        Toast.makeText(HOrderDetailsActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    hOrderDetailsAdapter.appendList(list);
                } else if (msg.what == 2) {
                    // Every error path lands here, so the retry bar returns after any failure.
                    orderdetails_clickToLoad.setVisibility(View.VISIBLE);
                    Toast.makeText(HOrderDetailsActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
            }
    };

    public void sendMessage(int what, int arg, Object obj) {
        // obtainMessage takes a pooled Message already targeted at this handler; arg1 is set, but
        // handleMessage reads only what and obj.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg;
        msg.obj = obj;
        handler.sendMessage(msg);// Send the message
    }


    @Override
    public void onClick(View view) {
        // Tapping the retry bar repeats the request through loadData, network check included.
        if (view.getId() == R.id.orderdetails_clickToLoad)
            loadData("https://dev.backend.example/rest/baseData/dddetail");
    }

}
