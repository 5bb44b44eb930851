// Stand-in for XUpdate's OnFileDownloadListener: progress of XUpdate's download, called on the main thread.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    /** progress is 0..1 of total bytes (0 while the size is unknown). */
    void onProgress(float progress, long total);

    /** The return value is not used by this stand-in. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
