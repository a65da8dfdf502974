/*
 * Shows the admission-ticket web page and lets the user save a PDF from it to the public Downloads
 * directory. Each download button first asks the common API service for a file link. Only a
 * success body passes that link and a fixed file name on to downloadFile. Other outcomes hide the
 * progress indicator and, where there is a message, show a dialog whose confirm button closes the
 * screen. downloadFile streams the link's body to disk on an io thread inside an RxJava
 * Observable, and after each page load onWebViewPageFinished offers only the ticket-download
 * button.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.BaseWebviewWithBtnActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.OkhttpClientHelper;
import com.elsavan.education.utils.ProgressResponseBody;
import com.elsavan.education.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：准考证打印
 */
public class ExamCardActivity extends BaseWebviewWithBtnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(true);
        setOnclickBack(true);
        initPage();
    }

    /**
     * Wires the two buttons and loads the page, whose URL is H5_SERVER plus the page path, the
     * stored H5_HEADER_AUTH string as the query, and a t parameter holding the current time in
     * milliseconds, so each load requests a distinct URL.
     */
    public void initPage() {
        tvTitle.setText("准考证");
        llTip.setVisibility(View.GONE);
        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadTempFile();
            }
        });
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadCardFile();
            }
        });
        String url = ServerApi.H5_SERVER + "ks/toapp.html#/zkzxx?" + SpUtils.get(this, SpKeys.H5_HEADER_AUTH, "");
        url += "&t=" + System.currentTimeMillis();
        loadPage(url);
    }


    /**
     * Nothing is done when loading starts; the button bar is set up only once the page has
     * finished.
     */
    @Override
    public void onWebViewPageStarted(WebView view, String url) {

    }

    /**
     * Fetches the link for the temperature-monitoring form. On success the progress stays on,
     * because downloadFile's observer is what hides it. An HTTP error reports response.message(),
     * a server-side failure reports the body's getMsg(), and a successful response with a null
     * body only hides the progress.
     */
    private void downloadTempFile() {
        showProgress(true);
        ApiManager.getInstance().commonService().downloadTempFile()
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            String filename = "成人高等学校招生全国统一考试考生体温监测登记表.pdf";
                            // getResponse() is the download link, not file content; it is passed
                            // as downloadFile's url argument.
                            downloadFile(filename, response.body().getResponse());
                        } else {
                            showProgress(false);
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                                showHint(response.message());
                            } else if (response.body() != null && !response.body().isSuccess()) {
                                CommonUtils.toast(response.body().getMsg());
                                showHint(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                        showHint("获取失败");
                    }
                });
    }

    /**
     * Same flow as downloadTempFile, for the admission-ticket PDF; the two differ only in the
     * service call and the saved file name.
     */
    private void downloadCardFile() {
        showProgress(true);
        ApiManager.getInstance().commonService().downloadCardFile()
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            String filename = "成人高等学校招生全国统一考试考生准考证.pdf";
                            downloadFile(filename, response.body().getResponse());
                        } else {
                            showProgress(false);
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                                showHint(response.message());
                            } else if (response.body() != null && !response.body().isSuccess()) {
                                CommonUtils.toast(response.body().getMsg());
                                showHint(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                        showHint("获取失败");
                    }
                });

    }

    /**
     * Confirming the dialog calls finish(), so every failure that shows it closes this activity.
     */
    private void showHint(String msg) {
        CommonUtils.showDialogHint(this, msg,
                "提示", "确定",
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Saves the body found at url to the public Downloads directory under filename. The OkHttp
     * callbacks are bridged into an Observable, so their result reaches the observer through
     * onNext, onError and onComplete on the main thread. The observer can touch the progress view
     * and Toast there.
     */
    public void downloadFile(String filename, String url) {
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                filename;
        Log.e("abc", "下载文件" + filePath);
        // The target path is handed to FileUtils.existDelet before the request starts; the
        // FileOutputStream opened later also replaces any existing content.
        FileUtils.existDelet(filePath);
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // A one-element array lets the anonymous listener update the last emitted
                // percentage, since captured locals must be effectively final.
                int[] percent = {0};
                OkhttpClientHelper.downloadFile(url, new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        File file = null;
                        // An HTTP error's body is not the file.
                        if (!response.isSuccessful()) {
                            // The unread response is released before the error ends the stream.
                            response.close();
                            emitter.onError(new IOException(response.message()));
                            return;
                        }
                        try {
                            is = response.body().byteStream();

                            file = new File(filePath);
                            fos = new FileOutputStream(file);

                            // Copies the body in chunks of up to 2048 bytes until read returns -1
                            // at end of stream.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read or write error ends the stream with onError and skips
                            // onComplete; the finally block still closes both streams.
                            emitter.onError(e);
                            return;
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        }
                        // Reached only when the copy finished without an IOException and both
                        // streams were closed.
                        Log.i("test111", "下载完成");
                        // 下载完成
                        emitter.onComplete();
                    }
                }, new ProgressResponseBody.ProgressListener() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // bytesRead * 100 is computed as a long before the cast; e.g. 300 of 1200
                        // bytes gives 25.
                        int progress = (int) (bytesRead * 100 / contentLength);
                        // Emits only when the whole percentage has risen, so each percentage value
                        // is sent at most once.
                        if (progress - percent[0] >= 1) {
                            percent[0] = progress;
                            emitter.onNext(percent[0]);
                        }
                    }
                });
            }
        });

        // Both terminal callbacks hide the progress shown by the button handler; onError shows a
        // generic retry toast rather than the exception text.
        DisposableObserver<Integer> observer = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer progress) {
            }

            @Override
            public void onError(Throwable e) {
                showProgress(false);
                CommonUtils.toast("下载失败，请重试");
            }

            @Override
            public void onComplete() {
                showProgress(false);
                Toast.makeText(ExamCardActivity.this, "文件已保存至/内部存储/Download/" + filename, Toast.LENGTH_LONG).show();
            }
        };

        // subscribeOn starts the request from an io thread; observeOn moves all observer calls to
        // the main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }

    /**
     * After each page load the button bar is shown with tvBtn1 hidden and tvBtn2 visible, so of
     * the two only the ticket download is offered; both labels are still set.
     */
    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        llBtn.setVisibility(View.VISIBLE);
        tvBtn1.setVisibility(View.GONE);
        tvBtn2.setVisibility(View.VISIBLE);
        tvBtn1.setText("下载体温表");
        tvBtn2.setText("下载准考证");
    }
}
