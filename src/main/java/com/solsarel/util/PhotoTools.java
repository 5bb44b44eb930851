/*
 * Builds intents that pick or crop an image into a given output Uri, and hands out a distinct
 * time-stamped name for each new photo file.
 */
package com.solsarel.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoTools {

    private static long lastTime;

    /**
     * 裁剪或选图的 Intent，结果写到 out。选图(PICK)从图库中选，其余裁剪 in
     */
    public static Intent cropImageUri(String action, Uri in, Uri out) {
        Intent intent = new Intent(action);
        // For ACTION_PICK the data is the external images collection. For other actions the input
        // Uri is the data, and a null input leaves the data unset.
        if (Intent.ACTION_PICK.equals(action)) {
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        } else if (in != null) {
            intent.setDataAndType(in, "image/*");
        }
        // These extras ask for a 1:1 crop saved as JPEG to out instead of returned in the intent.
        // The flags grant the receiving app read and write access to the Uris.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** 每张照片一个新文件名 */
    public static synchronized String getPhotoFileName() {
        // lastTime moves forward by at least 1 ms on each call, so two calls in the same
        // millisecond still differ. With the clock at 1000 and lastTime already 1000, the name
        // uses 1001.
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(lastTime)) + ".jpg";
    }
}
