/*
 * Shows a sign-up step where the user supplies up to three document images: a proof of one of two
 * types, a graduation certificate, and a practice certificate with its number and organisation
 * text. initData builds the two-entry proof-type list, then getInfo fetches the server's
 * UploadFileBean list. setInfo walks that list by evidence type, decides which sections are
 * required, fills in text and remarks, and downloads any existing image into the cache dir
 * together with its Base64. Tapping an image opens the camera, and the photo is compressed and
 * stored in the slot chosen by imgTag. commit validates with check, writes files and text back
 * into beanList, posts it, and on success saves a sign-up status and opens the order screen.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.ImageUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OnOptionPickedListener so the proof-type picker reports the chosen BasicCode back to
 * onOptionPicked.
 */
public class UploadFileActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvProveType)
    TextView tvProveType;
    @BindView(R.id.ivProveFile)
    ImageView ivProveFile;
    @BindView(R.id.llProveTip)
    LinearLayout llProveTip;
    @BindView(R.id.tvProveTip)
    TextView tvProveTip;
    @BindView(R.id.ivGraduateFile)
    ImageView ivGraduateFile;
    @BindView(R.id.ivWorkFile)
    ImageView ivWorkFile;
    @BindView(R.id.tvHospital)
    EditText tvHospital;
    @BindView(R.id.tvWorkNo)
    EditText tvWorkNo;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.llNoFile)
    LinearLayout llNoFile;
    @BindView(R.id.llProveFile)
    LinearLayout llProveFile;
    @BindView(R.id.llProve)
    LinearLayout llProve;
    @BindView(R.id.llGraduate)
    LinearLayout llGraduate;
    @BindView(R.id.llWork)
    LinearLayout llWork;
    @BindView(R.id.tvProveMark)
    TextView tvProveMark;
    @BindView(R.id.tvGraduateMark)
    TextView tvGraduateMark;
    @BindView(R.id.tvWorkMark)
    TextView tvWorkMark;
    @BindView(R.id.llProveMark)
    LinearLayout llProveMark;
    @BindView(R.id.llGraduateMark)
    LinearLayout llGraduateMark;
    @BindView(R.id.llWorkMark)
    LinearLayout llWorkMark;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;

    /**
     * Two fixed entries built once by setProveData: index 0 has code "11" and index 1 has code
     * "12". setInfo reads it by position.
     */
    private List<BasicCode> proveTypeList = new ArrayList<>();
    /**
     * Each File field and its Base64 field are set together, either by a download in setInfo or by
     * compressImage. check tests only the Base64 fields, while commit reads the File fields.
     */
    private File proveFile;//证明文件
    private File graduateFile;//毕业证明
    private File workFile;//执业证
    private String proveBase64;//证明文件Base64
    private String graduateBase64;//毕业证明Base64
    private String workBase64;//执业证Base64
    /**
     * Holds the server's items. setInfo reads them, onOptionPicked flips their isNeed flags, and
     * commit fills in file data and sends the whole list back.
     */
    private List<UploadFileBean> beanList = new ArrayList<>();//证件上传接口请求参数
    /**
     * All three flags start true and are cleared only when a matching bean has isNeed other than
     * "T". A type missing from the response keeps its section shown and required by check.
     */
    private boolean prove = true;//是否展示证明类型
    private boolean graduate = true;//是否展示毕业证明
    private boolean work = true;//是否展示执业证
    /**
     * Empty until setInfo or the picker sets it. check refuses to submit while it is empty and
     * prove is true.
     */
    private String proveCode = ""; //证件类型 11  12 居住证或者暂住证
    /**
     * Request code passed by selectImg and matched in onActivityResult.
     */
    private static int SELECTIMG = 1;
    /**
     * 1, 2 or 3 for the proof, graduation and work slots. It is set before selectImg and read
     * later in the compress callbacks, so it always names the image tapped last.
     */
    private int imgTag = 0;
    /**
     * Fixed at 5. On a successful submit, commit stores tag + 1, the string "6", under
     * SpKeys.SIGNUP_STATUS.
     */
    private int tag = 5;
    /**
     * Camera output path built in selectImg. onActivityResult reads it back, so it must still hold
     * the same value when the result arrives.
     */
    private String path;

    /**
     * Publishes this screen through the static instance field, which onDestroy clears again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_upload_file;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPageTitle.setText("资料上传");
        tvRight.setText("修改上一步");
        // Must run before getInfo, because setInfo reads proveTypeList.get(0) and
        // proveTypeList.get(1) when the response arrives.
        setProveData();
        getInfo();
    }


    /**
     * Shows progress and fetches the list asynchronously. On success the progress stays on until
     * setViewHide hides it at the end of setInfo; every failure path hides it here.
     */
    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService().getProveFile().enqueue(new Callback<BaseResponse<List<UploadFileBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<UploadFileBean>>> call, Response<BaseResponse<List<UploadFileBean>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Cleared first so a repeated call does not append duplicate beans.
                    beanList.clear();
                    beanList.addAll(response.body().getResponse());
                    // The submit bar is made visible only here, after a list has loaded.
                    llBtn.setVisibility(View.VISIBLE);
                    setInfo();
                } else {
                    showProgress(false);
                    // A successful HTTP response with a null body shows no toast; it only hides
                    // progress.
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<UploadFileBean>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Visits each bean once and acts on evidence types "11", "12", "20" and "30"; any other type
     * only gets a filename. Shared views such as tvProveType and proveCode take the value from
     * whichever matching bean comes later in the list.
     */
    private void setInfo() {
        // Both flags start true, so a list where only "11" has isNeed "F" gives isNeed1 false and
        // isNeed2 true, leaving prove true.
        boolean isNeed1 = true, isNeed2 = true;
        for (int i = 0; i < beanList.size(); i++) {
            UploadFileBean bean = beanList.get(i);
            if (bean.getFilename().isEmpty()) {
                // An empty name becomes the evidence type, an underscore and the current millis,
                // for example "20_" plus the time. This gives the cached copy below a file name.
                bean.setFilename(bean.getEvidenceType() + "_" + System.currentTimeMillis());
            }
            if(bean.getEvidenceType().equals("11")){
                if(bean.getIsNeed().equals("T")){
                    isNeed1 = true;
                    // Index 0 must be the "11" option and index 1 the "12" option, as built by
                    // setProveData; this only works because initData fills proveTypeList before
                    // getInfo runs.
                    tvProveType.setText(proveTypeList.get(0).getName());
                    proveCode = proveTypeList.get(0).getCode();
                    llProveFile.setVisibility(View.VISIBLE);
                    llProveTip.setVisibility(View.VISIBLE);
                    tvProveTip.setText(R.string.uploadfile_haslive_provetip);
                    // A getShbj value of "-1" shows the server's getShbz text in the remark row;
                    // any other value hides the row and clears the text.
                    if(bean.getShbj().equals("-1")){
                        llProveMark.setVisibility(View.VISIBLE);
                        tvProveMark.setText(bean.getShbz());
                    }else{
                        llProveMark.setVisibility(View.GONE);
                        tvProveMark.setText("");
                    }
                    //下载image
                    if(!bean.getFilePath().isEmpty()){
                        // downloadOnly fetches the image into Glide's cache as a File without
                        // showing it, and preload starts the request with no target view.
                        Glide.with(this).downloadOnly().load(bean.getFilePath()).listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                CommonUtils.toast("图片下载失败");
                                // Returning false lets Glide continue its normal failure handling
                                // after the toast.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                // Only the last path segment of the bean's filename is used,
                                // placed under getCacheDir, so the copy lives at a fixed local
                                // name for that bean.
                                proveFile = new File(getCacheDir(), new File(bean.getFilename()).getName());
                                FileUtils.copyFile(resource.getAbsolutePath(),proveFile.getAbsolutePath());
                                proveBase64 = ImageUtils.imageToBase64(proveFile.getAbsolutePath());
                                // Memory and disk caching are skipped, so the view reads the
                                // cache-dir file as it is on disk now, even if that path held
                                // other bytes before.
                                Glide.with(UploadFileActivity.this).load(proveFile).skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivProveFile);
                                // Removes the placeholder background once a real image is shown.
                                ivProveFile.setBackground(null);
                                return false;
                            }
                        }).preload();
                    }
                }else{
                    isNeed1 = false;
                }
            }
            // Type "12" needs no upload: the file area is hidden and only the tip is shown.
            if(bean.getEvidenceType().equals("12")){
                if(bean.getIsNeed().equals("T")){
                    isNeed2 = true;
                    tvProveType.setText(proveTypeList.get(1).getName());
                    proveCode = proveTypeList.get(1).getCode();
                    llProveTip.setVisibility(View.VISIBLE);
                    tvProveTip.setText(R.string.uploadfile_nolive_provetip);
                    llProveFile.setVisibility(View.GONE);
                }else{
                    isNeed2 = false;
                }
            }
            // Recomputed on every pass, so after the loop it reflects both flags over the whole
            // list.
            prove = isNeed1 || isNeed2;
            if(bean.getEvidenceType().equals("20")){
                if(bean.getIsNeed().equals("T")){
                    graduate = true;
                    if(bean.getShbj().equals("-1")){
                        llGraduateMark.setVisibility(View.VISIBLE);
                        tvGraduateMark.setText(bean.getShbz());
                    }else{
                        llGraduateMark.setVisibility(View.GONE);
                        tvGraduateMark.setText("");
                    }
                    if(!bean.getFilePath().isEmpty()){
                        Glide.with(this).downloadOnly().load(bean.getFilePath()).listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                CommonUtils.toast("图片下载失败");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                graduateFile = new File(getCacheDir(), new File(bean.getFilename()).getName());
                                FileUtils.copyFile(resource.getAbsolutePath(),graduateFile.getAbsolutePath());
                                graduateBase64 = ImageUtils.imageToBase64(graduateFile.getAbsolutePath());
                                Glide.with(UploadFileActivity.this).load(graduateFile).skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGraduateFile);
                                ivGraduateFile.setBackground(null);
                                return false;
                            }
                        }).preload();
                    }
                }else{
                    graduate = false;
                }
            }
            if(bean.getEvidenceType().equals("30")){
                if(bean.getIsNeed().equals("T")){
                    work = true;
                    // For type "30", the server's number and name prefill the two edit fields.
                    tvWorkNo.setText(bean.getCertificateNo());
                    tvHospital.setText(bean.getCertificateName());
                    if(bean.getShbj().equals("-1")){
                        llWorkMark.setVisibility(View.VISIBLE);
                        tvWorkMark.setText(bean.getShbz());
                    }else{
                        llWorkMark.setVisibility(View.GONE);
                        tvWorkMark.setText("");
                    }
                    if(!bean.getFilePath().isEmpty()){
                        Glide.with(this).downloadOnly().load(bean.getFilePath()).listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                CommonUtils.toast("图片下载失败");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                workFile = new File(getCacheDir(), new File(bean.getFilename()).getName());
                                FileUtils.copyFile(resource.getAbsolutePath(),workFile.getAbsolutePath());
                                workBase64 = ImageUtils.imageToBase64(workFile.getAbsolutePath());
                                Glide.with(UploadFileActivity.this).load(workFile).skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivWorkFile);
                                ivWorkFile.setBackground(null);
                                return false;
                            }
                        }).preload();
                    }
                }else{
                    work = false;
                }
            }
        }
        // Section visibility is applied once after the loop, and this call also ends the progress
        // started in getInfo.
        setViewHide();
    }
    /**
     * Each flag maps to one section. When all three are false, the empty-data layout is shown
     * instead.
     */
    private void setViewHide(){
        //是否显示数据为空布局
        if(!prove && !graduate && !work)
            llNoFile.setVisibility(View.VISIBLE);
        else
            llNoFile.setVisibility(View.GONE);
        //是否显示证件布局
        if(prove){
            llProve.setVisibility(View.VISIBLE);
        }else{
            llProve.setVisibility(View.GONE);
        }
        if(graduate){
            llGraduate.setVisibility(View.VISIBLE);
        }else{
            llGraduate.setVisibility(View.GONE);
        }
        if(work){
            llWork.setVisibility(View.VISIBLE);
        }else{
            llWork.setVisibility(View.GONE);
        }
        showProgress(false);
    }
    /**
     * Appends exactly two entries in fixed order, codes "11" then "12", with names from string
     * resources. Calling it again would append another pair after the first.
     */
    private void setProveData() {
        for (int i = 0; i < 2; i++) {
            BasicCode code = new BasicCode();
            if (i == 0) {
                code.setName(getString(R.string.uploadfile_live_type1));
                code.setCode("11");
            }
            if (i == 1) {
                code.setName(getString(R.string.uploadfile_live_type2));
                code.setCode("12");
            }
            proveTypeList.add(code);
        }
    }

    /**
     * Routes taps. Each image view sets imgTag before selectImg so the later camera result lands
     * in the right slot.
     */
    @OnClick({R.id.ivBack, R.id.tvRight, R.id.ivProveFile, R.id.ivGraduateFile,
            R.id.ivWorkFile, R.id.tvBtn, R.id.tvProveType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.tvRight:
                // Opens the previous step's screen and closes this one.
                ArmsUtils.startActivity(SubmitVolunteerActivity.class);
                finish();
                break;
            case R.id.ivProveFile:
                imgTag = 1;
                selectImg();
                break;
            case R.id.ivGraduateFile:
                imgTag = 2;
                selectImg();
                break;
            case R.id.ivWorkFile:
                imgTag = 3;
                selectImg();
                break;
            case R.id.tvBtn:
                commit();
                break;
            case R.id.tvProveType:
                selectProveType();
                break;
        }
    }

    /**
     * Stops if check fails; otherwise it fills beanList in place and sends it. Base64 is computed
     * again from each File, so the upload carries whatever bytes the file holds at submit time.
     */
    private void commit() {
        if (!check())
            return;
        showProgress(true);
        for (int i = 0; i < beanList.size(); i++) {
            UploadFileBean bean = beanList.get(i);
            if(bean.getEvidenceType().equals("11")){
                if(bean.getIsNeed().equals("T")){
                    // Reads proveFile, which both the download and compress paths assign together
                    // with proveBase64.
                    bean.setFilename(proveFile.getName());
                    bean.setFileBase64(ImageUtils.imageToBase64(proveFile.getAbsolutePath()));
                    Log.e("abc","居住证尺寸"+proveFile.length());
                }
            }
            // Type "12" carries no file, so its bean goes out as received, with only isNeed
            // possibly changed by the picker.
            if(bean.getEvidenceType().equals("12")){
                if(bean.getIsNeed().equals("T")){

                }
            }
            if(bean.getEvidenceType().equals("20")){
                if(bean.getIsNeed().equals("T")){
                    bean.setFilename(graduateFile.getName());
                    bean.setFileBase64(ImageUtils.imageToBase64(graduateFile.getAbsolutePath()));
                    Log.e("abc","毕业证尺寸"+graduateFile.length());
                }
            }
            if(bean.getEvidenceType().equals("30")){
                if(bean.getIsNeed().equals("T")){
                    // The certificate text comes from the edit fields, trimmed, and replaces what
                    // the server sent.
                    bean.setCertificateNo(tvWorkNo.getText().toString().trim());
                    bean.setCertificateName(tvHospital.getText().toString().trim());
                    bean.setFilename(workFile.getName());
                    bean.setFileBase64(ImageUtils.imageToBase64(workFile.getAbsolutePath()));
                    Log.e("abc","执业证尺寸"+workFile.length());
                }
            }
        }
        // Sends the whole list, including beans whose isNeed is not "T"; those keep their server
        // values.
        ApiManager.getInstance().commonService().applyProveFile(CommonUtils.generateRequestBody(beanList, "")).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The status is saved before the order screen opens and this screen finishes.
                    SpUtils.put(UploadFileActivity.this,SpKeys.SIGNUP_STATUS,(tag+1)+"");
                    ArmsUtils.startActivity(OrderInfoActivity.class);
                    finish();
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                    } else if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Checks proof, then graduation, then work, and toasts the first missing item. Proof type "12"
     * needs no image; only "11" requires proveBase64. The work check also rejects an empty Base64
     * string, while the others test only for null. The two certificate text fields are not
     * checked.
     */
    private boolean check() {
        if (prove) {
            if (proveCode.isEmpty()) {
                CommonUtils.toast("请选择证明类型");
                return false;
            } else if (proveCode.equals("11") && proveBase64 == null) {
                CommonUtils.toast("请上传居住证正面照");
                return false;
            }
        }
        if (graduate && graduateBase64 == null) {
            CommonUtils.toast("请上传毕业证书");
            return false;
        }
        if (work && (workBase64 == null || workBase64.isEmpty())) {
            CommonUtils.toast("请上传执业证书");
            return false;
        }
        return true;
    }
    /**
     * Asks for storage permission, then starts the camera writing to a new file in the external
     * cache dir named by the current millis plus ".jpg". If permission is denied, nothing happens.
     */
    @SuppressLint("CheckResult")
    private void selectImg() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            path = getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                                //第二个参数和androidMainFest文件中的authorities的值相同
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(UploadFileActivity.this, "com.iflytek.education.fileProvider",new File(path)));
                            }else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
                            }
                            // The camera writes the full image to path; the returned Intent's data
                            // is not read.
                            startActivityForResult(intent, SELECTIMG);
                        }
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves every slot as it was.
        if (requestCode == SELECTIMG && resultCode == RESULT_OK) {
            compressImage(path);
        }
    }
    /**
     * Static reference to the live screen, set in onCreate so other code can reach it through this
     * field.
     */
    public static UploadFileActivity instance;


    /**
     * Luban compresses the photo into getCacheDir, and files at or under 100 KB are left as they
     * are. On success the result fills the slot given by imgTag. On error, the fallback re-encodes
     * the original file itself.
     */
    private void compressImage(String path) {
        Luban.with(this).load(path).ignoreBy(100)
                .setTargetDir(getCacheDir().getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for names ending in ".gif" in any
                        // letter case, so those are not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Log.e("abc","图片压缩保存路径："+file.getAbsolutePath());
                Log.e("abc","图片压缩结果大小："+file.length());
                // One conversion is shared across the slots; only the branch matching imgTag takes
                // it.
                String base64 = ImageUtils.imageToBase64(file.getAbsolutePath());
                if(imgTag == 1){
                    proveFile = file;
                    proveBase64 = base64;
                    // These loads use Glide's default caching, unlike the downloads in setInfo.
                    Glide.with(UploadFileActivity.this).load(proveFile).into(ivProveFile);
                    ivProveFile.setBackground(null);
                }
                if(imgTag == 2){
                    graduateFile = file;
                    graduateBase64 = base64;
                    Glide.with(UploadFileActivity.this).load(graduateFile).into(ivGraduateFile);
                    ivGraduateFile.setBackground(null);
                }
                if(imgTag == 3){
                    workFile = file;
                    workBase64 = base64;
                    Glide.with(UploadFileActivity.this).load(workFile).into(ivWorkFile);
                    ivWorkFile.setBackground(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("abc","图片压缩错误："+e.getMessage());
                try {
                    File localfile = new File(path);
                    long size = localfile.length();
                    // 1024 * 1024 * 200 / 1024 gives 204800 bytes in int arithmetic. A file at or
                    // under this size goes through none of the branch below, so no slot changes.
                    long maxSize = 1024 * 1024 * 200 / 1024;
                    if (size > maxSize) {
                        // JPEG quality scaled by how far the file exceeds the limit. For example,
                        // a 2,048,000-byte photo gives 204800 * 100 / 2048000 = 10. Because size >
                        // maxSize here, the result is always within 0..99.
                        int qualitySize = (int) (maxSize * 100 / size);
                        // decodeFile loads the whole image into memory at full resolution before
                        // re-encoding.
                        Bitmap bitmap = BitmapFactory.decodeFile(localfile.getAbsolutePath());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, qualitySize, baos);
                        // Each slot has its own fallback file, so a later fallback for another
                        // slot leaves the contents an earlier slot points to as they are.
                        File file = new File(getCacheDir().getAbsolutePath(),"compressImg" + imgTag + ".jpg");
                        // Any exception from decoding or writing goes to the catch below, which
                        // shows a toast and leaves the slot's old value in place.
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(baos.toByteArray());
                        fos.flush();
                        fos.close();
                        String base64 = ImageUtils.imageToBase64(file.getAbsolutePath());
                        if(imgTag == 1){
                            proveFile = file;
                            proveBase64 = base64;
                            Glide.with(UploadFileActivity.this).load(proveFile).into(ivProveFile);
                            ivProveFile.setBackground(null);
                        }
                        if(imgTag == 2){
                            graduateFile = file;
                            graduateBase64 = base64;
                            Glide.with(UploadFileActivity.this).load(graduateFile).into(ivGraduateFile);
                            ivGraduateFile.setBackground(null);
                        }
                        if(imgTag == 3){
                            workFile = file;
                            workBase64 = base64;
                            Glide.with(UploadFileActivity.this).load(workFile).into(ivWorkFile);
                            ivWorkFile.setBackground(null);
                        }
                    }

                } catch (Exception eo) {
                    CommonUtils.toast("图片压缩失败，请重新选择");
                }
            }
        }).launch();
    }

    /**
     * Shows a wheel picker over a copy of the two proof types, starting at position 0. The choice
     * arrives in onOptionPicked.
     */
    public void selectProveType(){
        // The picker gets its own copy, so proveTypeList keeps the 11-then-12 order that setInfo
        // relies on.
        List<BasicCode> options = new ArrayList<>();
        options.addAll(proveTypeList);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(options);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        BasicCode code = (BasicCode) item;
        tvProveType.setText(code.getName());
        proveCode = code.getCode();
        if(proveCode.equals("11")){
            llProveFile.setVisibility(View.VISIBLE);
            llProveTip.setVisibility(View.VISIBLE);
            tvProveTip.setText(R.string.uploadfile_haslive_provetip);
            for(int i = 0; i < beanList.size();i++){
                UploadFileBean bean = beanList.get(i);
                if(bean.getEvidenceType().equals("11")){
                    bean.setIsNeed("T");
                }
                if(bean.getEvidenceType().equals("12")){
                    bean.setIsNeed("F");
                }
            }
        }
        if(proveCode.equals("12")){
            llProveTip.setVisibility(View.VISIBLE);
            tvProveTip.setText(R.string.uploadfile_nolive_provetip);
            llProveFile.setVisibility(View.GONE);
            for(int i = 0; i < beanList.size();i++){
                UploadFileBean bean = beanList.get(i);
                if(bean.getEvidenceType().equals("11")){
                    bean.setIsNeed("F");
                }
                if(bean.getEvidenceType().equals("12")){
                    bean.setIsNeed("T");
                }
            }
        }

    }

    /**
     * Left empty, so nothing is injected into this screen here.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may already have taken the field; only this screen's own reference is
        // cleared.
        if (instance == this) {
            instance = null;
        }
    }
}
