/*
 * Downloads an APK over HTTP on a worker thread into the app cache directory, shows progress in an
 * UpdateDialog, and then opens the system package installer on the result. download shows the
 * dialog and starts a DownloadRunnable. That runnable reports back only through mHandler messages,
 * which update or dismiss the dialog and trigger installApk. fileSavePath is the state shared
 * between the worker thread and the handler.
 */
package com.elsavan.education.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.elsavan.education.mvp.ui.widget.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import timber.log.Timber;

public class UpdateManager {
    private static final String TAG = UpdateManager.class.getSimpleName();
    
    /**
     * Message codes sent from DownloadRunnable to mHandler; arg1 is used only by DOWN_UPDATE.
     */
    private static final int DOWN_START = 0;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_FAILED = 3;
    private Context mContext;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs UpdateManager, so
     * dialog and install calls run on that thread, which must have a looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_START:
                    Timber.e(TAG + "DOWN_START");
                    break;
                case DOWN_UPDATE:
                    Timber.e(TAG + "DOWN_UPDATE");
                    // arg1 is the whole percentage computed in run, from 0 to 100.
                    updateDialog.setProgress(msg.arg1);
                    break;
                case DOWN_OVER:
                    updateDialog.dismiss();
                    // installApk reads fileSavePath, which the worker thread set before sending
                    // any message.
                    installApk();
                    break;
                case DOWN_FAILED:
                    updateDialog.dismiss();
                    CommonUtils.toast("下载失败，请重试");
                    break;
            }
        }
    };
    private Thread downLoadThread;
    /**
     * Set by the download thread to the cache APK path and read later by installApk.
     */
    private String fileSavePath;
    private UpdateDialog updateDialog;
    
    public void setPermissionListener(OnRequestSDPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }
    
    private OnRequestSDPermissionListener permissionListener;
    
    public interface OnRequestSDPermissionListener {
        void onRequestSdPermission();
    }
    
    public UpdateManager(Context context) {
        this.mContext = context;
    }
    
    /**
     * A fresh dialog is created and shown before the thread starts, so each handler message finds
     * updateDialog already set.
     */
    private void download(String downloadUrl) {
        updateDialog = new UpdateDialog(mContext);
        updateDialog.show();
        downLoadThread = new Thread(new DownloadRunnable(downloadUrl));
        downLoadThread.start();
    }
    
    private class DownloadRunnable implements Runnable {
        private String mApkUrl;
        private int progress;
        
        public DownloadRunnable(String mApkUrl) {
            this.mApkUrl = mApkUrl;
        }
        
        @Override
        public void run() {
            try {
                Timber.e(TAG + "  mApkUrl:" + mApkUrl);
                URL url = new URL(mApkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Asking for an uncompressed body makes getContentLength match the bytes actually
                // read, which the progress percentage depends on.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                int length = conn.getContentLength();
               
                // A missing Content-Length gives -1, and an empty body gives 0; both are reported
                // as failure, and this also keeps the division below off zero.
                if (length <= 0) {
                    mHandler.sendEmptyMessage(DOWN_FAILED);
                    return;
                }
                
                InputStream is = conn.getInputStream();
                File file = new File(mContext.getCacheDir() + "");
                if (!file.exists()) {
                    file.mkdir();
                }
                
                // The name is fixed, so each download overwrites the previous file.
                String apkPath = mContext.getCacheDir() + "/frendz_update" + ".apk";
                File apkFile = new File(apkPath);
                Timber.e(TAG + "writeResponseBodyToDisk() file=" + apkFile.getPath());
                fileSavePath = apkFile.getPath();
                FileOutputStream fos = new FileOutputStream(apkFile);
                
                byte[] buffer = new byte[4096];
                int read;
                int count = 0;
                mHandler.sendEmptyMessage(DOWN_START);
                // Each pass posts progress, including the final end-of-stream pass. For example,
                // with length 10000 the reads of 4096, 4096 and 1808 bytes give 40, 81 and 100,
                // then the -1 read posts 100 again followed by DOWN_OVER.
                while (true) {
                    read = is.read(buffer);
                    // Math.max stops the -1 end-of-stream value from lowering count.
                    count += Math.max(read, 0);
                    progress = (int) (((float) count / length) * 100);
                    Message message = mHandler.obtainMessage();
                    message.what = DOWN_UPDATE;
                    message.arg1 = progress;
                    mHandler.sendMessage(message);
                    // A read of 0 is treated as the end, just like -1.
                    if (read <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buffer, 0, read);
                }
                
                fos.close();
                is.close();
                
            } catch (MalformedURLException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_FAILED);
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_FAILED);
            }
        }
    }
    private void installApk() {
        File apkfile = new File(fileSavePath);
        // If the file is missing, nothing happens and no message is shown.
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileProvider", apkfile);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity even when mContext is not an
        // Activity.
        mContext.startActivity(i);
    }
}
