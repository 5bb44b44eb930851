/*
 * Shows an animated splash screen while it fetches a list of function tabs from a server in the
 * background. The server's tabs are flattened into one list in which each tab becomes a header
 * item followed by its entries. Entries the user had already selected, as returned by SFUtils, are
 * marked selected, and the list is stored as JSON in shared preferences. When the animation ends,
 * MainActivity starts. With no network, the animation listener is removed and LoginActivity opens
 * instead. onStop finishes the activity, so the splash screen is never returned to.
 */
package com.solsarel.kjmark;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsarel.application.LibApplication;
import com.solsarel.recycler.Items;
import com.solsarel.recycler.SFUtils;
import com.solsarel.recycler.TabItem;
import com.solsarel.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends Activity implements Animation.AnimationListener {

	/**
	 * Kept as a field so the no-network branch of loadFunList can detach the listener from the
	 * same animation object.
	 */
	private AnimationSet as;

	private ImageView splash_img;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		initView();
	}

	protected void initView() {
		splash_img = (ImageView) findViewById(R.id.splash_img);
		as = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.set_splash);
		splash_img.setAnimation(as);
		// This registration is what later launches MainActivity from onAnimationEnd.
		as.setAnimationListener(this);
		// Called after the listener is attached, so the offline branch has a listener it can
		// clear.
		loadFunList("http://server.example/rest/data/funs");
	}

	/**
	 * Posts to the given URL and, on a successful reply, rebuilds the stored tab list; the
	 * callback runs later, while the splash animation keeps playing.
	 */
	public void loadFunList(String Url) {
		LibApplication libApp = getLibApplication();
		boolean hasNetwork = libApp.checkNetWork();
		if (hasNetwork) {
			Callback callback = new Callback() {
				
				@Override
				public void onFailure(Call call, IOException e) {
					final String error = StringUtils.isEmpty(e.getMessage()) ? "":e.getMessage();
					Log.i("login failed", error);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {		
					try {
						JSONObject mObject = new JSONObject(response.body().string());
							Log.i("FUNLIST", mObject.toString());
						// A missing "success" key throws JSONException, which the outer catch
						// logs; nothing is saved in that case.
						boolean success = mObject.getBoolean("success");
						if (success) {
							try {
								String objString = mObject.getString("data");
								List<Items> alreadyHave = new ArrayList<Items>();
								Gson gson = new Gson();
								Log.i("SplashALL",objString);
								// The "data" value must be a JSON array of TabItem objects; Gson
								// returns null for a null or empty JSON string.
								List<TabItem> resultData = gson.fromJson(objString, new TypeToken<List<TabItem>>(){}.getType());
								if (resultData!=null) {
									SFUtils sfUtils = new SFUtils(getApplicationContext());
									List<Items> itemList = sfUtils.getSelectFunctionItem();
									List<Items> currentItems = null;
									// Running total of entries over all tabs so far, stored in
									// each tab's header item. For tabs of 3 and 2 entries, the
									// headers get 3 and 5.
									int selectCount = 0;
									for (int i = 0; i < resultData.size(); i++) {	
										// each tab contributes a header item followed by its own items
										currentItems = new ArrayList<Items>();
										TabItem currentTabItem = resultData.get(i);
										String tabName = currentTabItem.getType();
										// A tab whose item list is null adds neither a header nor
										// entries to the result.
										if (currentTabItem.getItems()!=null) {
											for (int j = 0; j < currentTabItem.getItems().size(); j++) {
												String currentItemName = currentTabItem.getItems().get(j).getGridTitle();
												if (itemList!=null&&itemList.size()>0) {
													for (Items items : itemList) {
														// Matching is by grid title only, so every entry
														// sharing a stored title is marked selected.
														if (items.getGridTitle().equals(currentItemName)) {
															currentTabItem.getItems().get(j).setSelect(true);
														}
													}
												}
											}
											selectCount = selectCount+currentTabItem.getItems().size();
											Items currentitem = new Items(tabName,true,selectCount);
											currentItems.add(currentitem);
											// A tab with an empty list still adds its header,
											// carrying the unchanged running total.
											if (currentTabItem.getItems().size()>0) {
												currentItems.addAll(currentTabItem.getItems());
											}
											alreadyHave.addAll(currentItems);
										}

									}
								}
								// Runs even when resultData is null, in which case an empty JSON
								// array is stored and replaces the earlier list.
								saveAllFunctionWithState(JSON.toJSONString(alreadyHave));
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
						} catch (JSONException e) {
							final String error = e.getMessage();
							Log.i("login failed", error);
						}	
				}
			};
			OkHttpClient client = new OkHttpClient();
			// The empty map serializes to "{}", so the POST carries an empty JSON object.
			HashMap jsonMap = new HashMap();
			RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(jsonMap));//Post请求方式使用
			Request request = new Request.Builder().url(Url).post(requestBody).build();//Post请求方式
			Call call = client.newCall(request);
			// enqueue returns at once; the callback above fires after the reply or a failure.
			call.enqueue(callback);	
		}
		else {
				// Without this, the animation ending would also start MainActivity on top of
				// LoginActivity.
				as.setAnimationListener(null);
				Toast.makeText(this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();	
					startActivity(new Intent(this,LoginActivity.class));

		}
	}

	public LibApplication getLibApplication() {
		return (LibApplication) getApplication();
	}
	
	public void saveAllFunctionWithState(String StringObj){
		Log.i("SplashALLlist",StringObj);
		// Writes to the "ceshi" preferences file under key "allData"; commit writes synchronously
		// on the calling thread.
		SharedPreferences.Editor editor = getSharedPreferences("ceshi", MODE_PRIVATE).edit();
		editor.putString("allData",StringObj);
		editor.commit();
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Fires only while this activity is still the registered listener.
		startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop removes the splash screen from the back stack once another activity
		// covers it.
		this.finish();
	}
}
