/*
 * Opens one of several web pages in a webview screen chosen by the "h5Type" intent extra. onCreate
 * shows the title bar and back handling, then initPage picks the title and page path. It appends
 * the value stored under SpKeys.H5_HEADER_AUTH as the query string and adds a timestamp parameter
 * before handing the URL to loadPage.
 */
package com.elsavan.education.mvp.ui.activity.h5;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.elsavan.education.base.BaseWebviewActivity;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.utils.SpUtils;

public class H5PageActivity extends BaseWebviewActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(true);
        setOnclickBack(true);
        initPage();
    }

    public void initPage(){
        String url="";
        // A missing extra defaults to 0, which opens the first page.
        int h5Type = getIntent().getIntExtra("h5Type", 0);
        switch (h5Type){
            case 0:
                tvTitle.setText("报考须知");
                // SpUtils.get falls back to "" when nothing is stored, and the URL then has
                // nothing after "?".
                url = ServerApi.H5_SERVER+"ks/static/bkxz.html?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
            case 1:
                tvTitle.setText("报名流程");
                url = ServerApi.H5_SERVER+"ks/static/bmlc.html?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
            case 2:
                tvTitle.setText("使用帮助");
                url = ServerApi.H5_SERVER+"ks/static/ksbz.html?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
            case 3:
                tvTitle.setText("查询院校信息");
                // From this case on, the route sits after "#" in toapp.html, so the query is part
                // of the fragment, not the server request.
                url = ServerApi.H5_SERVER+"ks/toapp.html#/cxyxxx?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
            case 4:
                tvTitle.setText("查询专业目录");
                url = ServerApi.H5_SERVER+"ks/toapp.html#/cxzyml?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
            case 5:
                tvTitle.setText("查询报名确认点");
                url = ServerApi.H5_SERVER+"ks/toapp.html#/cxbmd?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
            case 6:
                tvTitle.setText("查询考试科目");
                url = ServerApi.H5_SERVER+"ks/toapp.html#/cxkskm?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
            case 7:
                tvTitle.setText("隐私政策");
                url = ServerApi.H5_SERVER+"ks/static/ysxy.html?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
            case 8:
                tvTitle.setText("用户协议");
                url = ServerApi.H5_SERVER+"ks/static/yhxy.html?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
            case 9:
                tvTitle.setText("日志查看");
                url = ServerApi.H5_SERVER+"ks/toapp.html#/zjzyrz?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
            case 10:
                tvTitle.setText("健康上报");
                url = ServerApi.H5_SERVER+"ks/toapp.html#/jksb?"+SpUtils.get(H5PageActivity.this,SpKeys.H5_HEADER_AUTH,"");
                break;
        }
        // The current time in milliseconds makes each built URL distinct. For example, case 0
        // gives H5_SERVER + "ks/static/bkxz.html?" + stored value + "&t=" + millis.
        url = url + "&t=" + System.currentTimeMillis();
        // the url carries the authorization token, so only the page type is logged
        Log.e("abc", "initPage: "+h5Type);
        loadPage(url);
    }

    /**
     * Both page callbacks are left empty, so page start and finish add no behaviour beyond the
     * base class.
     */
    @Override
    public void onWebViewPageStarted(WebView view, String url) {

    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {

    }
}
