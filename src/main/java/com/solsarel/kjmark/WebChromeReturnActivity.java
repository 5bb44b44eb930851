/*
 * Opens a system chooser offering an image picker plus every camera app, with camera output sent
 * to a new timestamped file, and hands the chosen URIs to the static mUploadCallbackAboveL.
 * onCreate starts the chooser, and onActivityResult delivers the result and finishes, so each
 * launch handles one pick. The callback must be set before this activity starts, and it is cleared
 * after each delivery.
 */
package com.solsarel.kjmark;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebChromeReturnActivity extends Activity {
    /**
     * The request code that onActivityResultAboveL checks before handling a result.
     */
    private final static int FILECHOOSER_RESULTCODE = 1; // 表单的结果回调
    private Uri imageUri;
    /**
     * Static so the web container can set it before starting this activity; it is set to null
     * after each delivery, so each callback receives a single value.
     */
    static ValueCallback<Uri[]> mUploadCallbackAboveL; // 由网页容器的 onShowFileChooser 交来
    private Uri fromFile = null;
    private File mCurrentPhotoFile;// 照相机拍照得到的图片
    private final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory(), "/Android/data/com.solsarel.kjmark/file/pic/");// 相机拍照


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        take();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity finishes after any result, whether or not it was handled.
        onActivityResultAboveL(requestCode, resultCode, data);
        finish();
    }

    public void take() {

        // The camera's photo goes to Pictures/MyApp/IMG_<millis>.jpg; imageUri is kept as the
        // fallback result.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Builds one explicit intent per camera activity, each with EXTRA_OUTPUT pointing at
        // imageUri, and adds them to the chooser beside the content picker.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);

        }

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }


    /**
     * With the wrong request code or no callback set, it does nothing; otherwise the callback gets
     * the picked URIs, the camera file, or null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        // If the user cancels, the callback gets null, as a WebView chooser expects.
        if (resultCode == Activity.RESULT_OK) {
            // No intent on success is read as a camera capture, whose photo was written to
            // imageUri.
            if (intent == null) {

                results = new Uri[]{
                        imageUri
                };

            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string replaces any clip items, so the result is then that single URI.
                if (dataString != null) {
                    results = new Uri[]{
                            Uri.parse(dataString)
                    };
                }
            }
        }

        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            // For example, a successful result whose intent has neither data nor clip items falls
            // back to the camera file's URI.
            Uri[] dataUris = {imageUri};
            results = resultCode == Activity.RESULT_OK ? dataUris : null;
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }
}
