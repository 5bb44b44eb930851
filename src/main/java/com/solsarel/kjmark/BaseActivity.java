/*
 * Serves as the shared base for screens. onCreate registers the activity, sets the subclass
 * layout, prepares an image loader configuration and an alert dialog, then asks loadScope whether
 * to build the view or end with a login-expired message. Subclasses supply the layout id, view
 * setup, event wiring and a callback, and callbackHandler unpacks a Message into that callback.
 * Two separate progress dialogs exist: mDialog, opened by the no-argument showProgressDialog and
 * closed by closeProgressDialog or callbackHandler, and progressDialog, opened with a message and
 * closed by cancelProgressDialog.
 */
package com.solsarel.kjmark;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solsarel.application.LibApplication;
import com.solsarel.dialog.AlertDialog;
import com.solsarel.util.AppManager;
import com.solsarel.util.DataDefine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.Serializable;

public abstract class BaseActivity extends BaseHWActivity implements View.OnClickListener {
	protected String TAG;
	protected PackageInfo packageInfo;
	protected Boolean isExecing = false;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions options;
	protected Context context;
	/**
	 * Spinner dialog from the no-argument showProgressDialog; its dismiss listener sets it back to
	 * null so the next call builds a new one.
	 */
	private ProgressDialog mDialog;
	/**
	 * Message dialog reused across showProgressDialog(msg) calls until cancelProgressDialog
	 * dismisses it.
	 */
	protected ProgressDialog progressDialog;
	protected AlertDialog alertDialog;

	protected abstract void initView();

	public abstract int getContentViewId();

	public abstract void addEvent();

	public abstract boolean loadScope(Bundle savedInstanceState);

	public abstract void callback(int type, int status, Object result);

	/**
	 * Hook run in onCreate after registration and before setContentView, so subclasses can adjust
	 * the window before the layout is inflated.
	 */
	public void setViewBefore() {
	};

	/**
	 * Builds a prompt that cannot be dismissed by back press; its only button opens system
	 * settings and then hides the given overlay. On API 21 and above it opens the general settings
	 * screen, below that the application details screen.
	 */
	public void permissionDialogShow(String message, final Context ctx, final LinearLayout overlay){
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ctx);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setCancelable(false);
		builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(Build.VERSION.SDK_INT>=21){
						Intent intent=new Intent("android.settings.SETTINGS");
						startActivity(intent);
				}else{
					Intent intent=new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.setData(Uri.fromParts("com.solsarel.aj",getPackageName(), null));
					startActivity(intent);
				}
				overlay.setVisibility(View.GONE);
			}
		});
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before super.onCreate and setContentView, because a
		// window feature must be requested before content is added.
		TAG = getClass().getName();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		AppManager.getAppManager().addActivity(this);
		packageInfo = getLibApplication().getPackageInfo();
		setViewBefore();

		setContentView(getContentViewId());
		context = this;

		// ImageLoader is a process-wide singleton, so each activity's onCreate calls init on the
		// same instance with a default configuration.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// 使用DisplayImageOption.Builder()创建DisplayImageOptions
		options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(com.solsarel.kjmark.R.drawable.icon_loader_err)// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(com.solsarel.kjmark.R.drawable.icon_loader_err)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(com.solsarel.kjmark.R.drawable.icon_loader_err)// 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.displayer(new FadeInBitmapDisplayer(500))// 是否图片加载好后渐入的动画时间
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.build();

		// Alert dialog shared by subclasses, created with its cancel button hidden and back-press
		// cancelling turned off.
		alertDialog = new AlertDialog(this, R.style.CustomDialog);
		alertDialog.setCancelable(false);
		alertDialog.setCancelButtonVisibility(View.GONE);

		// True runs initView and then addEvent, so listeners are attached to views that already
		// exist; false shows the login-expired message and finishes.
		if (loadScope(savedInstanceState)) {
			initView();
			addEvent();
		} else {
			goLogin();
		}

	}

	protected void goLogin() {
		showMsg(getString(R.string.loginExpired));
		finish();
	}

	public LibApplication getLibApplication() {
		return (LibApplication) getApplication();
	}

	public void showMsg(String text) {
		DataDefine.showErrorPrompt(this, text);
	}

	/**
	 * Forces upper case as the user types. The watcher removes itself before setText so its own
	 * change does not trigger it again, then puts the cursor at the end because setText resets the
	 * selection; typing "ab" yields "AB" with the cursor at 2.
	 */
	public void initTextChange(final EditText et) {
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				et.removeTextChangedListener(this);
				et.setText(s.toString().toUpperCase());//小写转大写字母
				//再设置新的光标所在位置
				et.setSelection(s.toString().length());
				et.addTextChangedListener(this);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	public void doBack(View v) {
		onBackPressed();
	}

	/**
	 * Does nothing while mDialog exists, so repeated calls show one spinner; back press can cancel
	 * it, a touch outside cannot.
	 */
	public void showProgressDialog() {
		if (mDialog == null) {
			mDialog = new ProgressDialog(this);
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDialog.setMessage("正在加载 ，请等待...");
			mDialog.setIndeterminate(false);
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					mDialog = null;
				}
			});
			mDialog.show();
		}
	}

	public void showProgressDialog(CharSequence msg) {
		showProgressDialog(msg, true);
	}

	/**
	 * A null msg leaves progressDialog untouched; otherwise an existing dialog is updated in place
	 * instead of a second one being opened. The isExecing flag is then set to true.
	 */
	public void showProgressDialog(CharSequence msg, boolean cancelable) {
		if (msg != null) {
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, "", msg, false, cancelable);
			} else {
				progressDialog.setCancelable(cancelable);
				progressDialog.setMessage(msg);
			}
		}
		synchronized (isExecing) {
			if (isExecing) {
				return;
			}
			isExecing = true;

			return;
		}
	}

	public void cancelProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void closeProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/**
	 * Reads msg.what as the request type, arg1 as the status and obj as the payload, closes the
	 * spinner, and always calls callback before any error prompt. Statuses 0, -100, 3004 and -15
	 * end silently; any other status shows a prompt through showMsgByErrCode, except when the type
	 * is 1015. For example, type 1002 with status 500 runs callback and then
	 * showMsgByErrCode(500).
	 */
	protected void callbackHandler(Message msg) {
		synchronized (isExecing) {

			int type = msg.what;
			int status = msg.arg1;
			Object obj = msg.obj;
			closeProgressDialog();
			callback(type, status, obj);
			switch (status) {
			case 0:
					break;
				case -100:
					break;
				case 3004:
					break;
				case -15:
					break;
				default:
					if(type==1015){
						return;
					}
					showMsgByErrCode(status);
			}

		}
	}

	protected void showMsgByErrCode(int code) {
		DataDefine.showErrorPrompt(this, code);
	}



	/**
	 * Starts cls without finishing this activity, copies the bundle's extras only when it is
	 * non-null, and plays the in_from_right/out_to_left transition.
	 */
	public void openDefaultActivityNotClose(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public void openDefaultActivityNotClose(Class<?> cls) {
		openDefaultActivityNotClose(cls, null);
	}

	public void goActivity(Class<?> cls, String strValue, Serializable serValue) {
		goActivity(cls, strValue, serValue, 0);
	}

	/**
	 * Extras go under the keys putStrValue and putSerValue and are skipped when null. A
	 * requestCode of 0 means a plain startActivity, so 0 cannot be used to request a result.
	 */
	public void goActivity(Class<?> cls, String strValue, Serializable serValue, int requestCode) {
		Intent intent = new Intent(this, cls);
		if (strValue != null) {
			intent.putExtra("putStrValue", strValue);
		}
		if (serValue != null) {
			intent.putExtra("putSerValue", serValue);
		}
		if (requestCode == 0) {
			startActivity(intent);
		} else {
			startActivityForResult(intent, requestCode);
		}
	}
}
