// Stand-in for Huawei Scan Kit's ScanUtil. startScan starts, for a result, the plain intent
// ACTION_SCAN ("com.huawei.hms.scan.SCAN"); whoever answers it (a scanner app, or a test) returns
// the HmsScan found in the result extra RESULT ("SCAN_RESULT").
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static final String ACTION_SCAN = "com.huawei.hms.scan.SCAN";
    public static final String RESULT = "SCAN_RESULT";

    /**
     * options is ignored in this stub; Scan Kit uses its scan types to choose which codes to look
     * for.
     */
    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(ACTION_SCAN), requestCode);
    }
}
