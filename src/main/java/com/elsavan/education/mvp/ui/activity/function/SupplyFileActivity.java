/*
 * Shows the proof items the server still needs, lets the user photograph each one and posts them
 * back. initData builds the two proof-type options and then calls getInfo, which fetches
 * UploadFileBean items. setInfo walks those items, sets the prove, graduate and work flags, shows
 * review notes and preloads any image already on the server into a File plus Base64 pair;
 * setViewHide then shows the sections that match the flags. Tapping an image sets imgTag,
 * selectImg starts the camera writing to path, and onActivityResult hands that path to
 * compressImage, which fills the slot imgTag names. commit runs check, copies the files and typed
 * text into the beans, uploads the whole list and reloads through getInfo on success.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.Manifest;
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
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.mvp.ui.activity.signup.SubmitVolunteerActivity;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.ImageUtils;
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
 *补交材料
 */
public class SupplyFileActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;

    @BindView(R.id.llNoFile)
    LinearLayout llNoFile;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;

    @BindView(R.id.llProve)
    LinearLayout llProve;
    @BindView(R.id.tvProveType)
    TextView tvProveType;
    @BindView(R.id.tvProveMark)
    TextView tvProveMark;
    @BindView(R.id.llProveFile)
    LinearLayout llProveFile;
    @BindView(R.id.ivProveFile)
    ImageView ivProveFile;
    @BindView(R.id.llProveTip)
    LinearLayout llProveTip;
    @BindView(R.id.llProveMark)
    LinearLayout llProveMark;

    @BindView(R.id.llGraduate)
    LinearLayout llGraduate;
    @BindView(R.id.tvGraduateMark)
    TextView tvGraduateMark;
    @BindView(R.id.ivGraduateFile)
    ImageView ivGraduateFile;
    @BindView(R.id.llGraduateMark)
    LinearLayout llGraduateMark;

    @BindView(R.id.llWork)
    LinearLayout llWork;
    @BindView(R.id.tvWorkMark)
    TextView tvWorkMark;
    @BindView(R.id.ivWorkFile)
    ImageView ivWorkFile;
    @BindView(R.id.llWorkMark)
    LinearLayout llWorkMark;
    @BindView(R.id.tvWorkNo)
    EditText tvWorkNo;
    @BindView(R.id.tvHospital)
    EditText tvHospital;

    @BindView(R.id.tvBtn)
    TextView tvBtn;

    /**
     * The two proof-type options built by setProveData. setInfo reads index 0 and index 1
     * directly, so this list must be filled before the getInfo response is handled; initData calls
     * setProveData first for that reason.
     */
    private List<BasicCode> list = new ArrayList<>();
    /**
     * Items returned by getInfo, cleared and refilled on each successful fetch. commit edits these
     * beans in place and sends the entire list, including items whose isNeed is not "T".
     */
    private List<UploadFileBean> beanList = new ArrayList<>();
    /**
     * True when an item of type "11" or "12" is required. It controls llProve in setViewHide and
     * the proof-type checks in check.
     */
    private boolean prove = false;
    private boolean graduate = false;
    private boolean work = false;

    /**
     * Code of the proof type in effect, either "11" or "12". It stays empty until setInfo or the
     * picker sets it, and check rejects an empty value while prove is true.
     */
    private String proveCode = "";

    /**
     * Each image slot holds a File and its Base64 text, and every path in this class sets the two
     * together. A null Base64 means no image yet; check uses it as the missing-image test, and the
     * download callbacks use it to avoid overwriting a photo taken in the meantime.
     */
    private File proveFile;
    private String proveBase64;
    private File graduateFile;
    private String graduateBase64;
    private File workFile;
    private String workBase64;
    /**
     * Slot that the next camera result fills: 1 for the proof image, 2 for the graduate image, 3
     * for the work image. onViewClicked sets it before selectImg, and compressImage reads it. The
     * initial 0 matches no slot, so a result would be dropped.
     */
    private int imgTag = 0;

    /**
     * Output file of the camera capture in progress. selectImg sets it and onActivityResult reads
     * it, so only one capture at a time is tracked.
     */
    private String path;
    /**
     * Request code that ties onActivityResult back to the camera intent started in selectImg.
     */
    private static int SELECTIMG = 1;//调用相机
    private int tag = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setProveData must run before getInfo because the response handler indexes into list.
        tvPageTitle.setText("补交材料");
        setProveData();
        getInfo();
    }

    /**
     * Shows progress, then fetches the outstanding items asynchronously. On the success-with-items
     * path, progress is hidden later by setViewHide at the end of setInfo. Every other path hides
     * progress here and opens a hint dialog whose button finishes the activity.
     */
    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance()
                .commonService()
                .getSupplyFile()
                .enqueue(new Callback<BaseResponse<List<UploadFileBean>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<UploadFileBean>>> call, Response<BaseResponse<List<UploadFileBean>>> response) {
                        // Success requires an HTTP 2xx status, a non-null body and the body's own
                        // success flag. Anything else falls to the error branch.
                        if(response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            beanList.clear();
                            beanList.addAll(response.body().getResponse());
                            // With items present, setInfo decides which sections appear. With
                            // none, the flags are still false on a first load, so setViewHide
                            // shows the llNoFile layout behind the closing dialog.
                            if(beanList.size() > 0) {
                                llBtn.setVisibility(View.VISIBLE);
                                setInfo();
                            } else{
                                llBtn.setVisibility(View.GONE);
                                showProgress(false);
                                showHint("暂时没有要补交的材料");
                                setViewHide();
                            }
                        } else {
                            showProgress(false);
                            // An HTTP failure shows the transport message. A body that reports
                            // failure shows its server message. A successful status with a null
                            // body matches neither branch, so only the progress indicator is
                            // hidden.
                            if(!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                                showHint(response.message());
                            } else if(response.body() != null && !response.body().isSuccess()) {
                                CommonUtils.toast(response.body().getMsg());
                                showHint(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<UploadFileBean>>> call, Throwable t) {
                        // Network or conversion errors end here, and the dialog button closes the
                        // screen.
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                        showHint("获取失败");
                    }
                });
    }

    private void showHint(String msg) {
        // Clicking the dialog button finishes the activity, so every hint raised through this
        // method ends the screen.
        CommonUtils.showDialogHint(this, msg, "提示", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Makes one pass over beanList and updates the flags and views from each item in list order.
     * Image downloads started here finish later on their own, so setViewHide runs before any
     * preview appears.
     */
    private void setInfo() {

        boolean residencePermitNeeded = false;
        boolean otherProofNeeded = false;
        for(int i = 0; i < beanList.size(); i++) {
            UploadFileBean bean = beanList.get(i);
            // Gives an unnamed item the name type + "_" + current millis, for example "20_"
            // followed by the timestamp. The name becomes the cache file for a downloaded image
            // and is sent back in commit. The type prefix keeps names of different types apart
            // even within the same millisecond.
            if(bean.getFilename().isEmpty()) {
                bean.setFilename(bean.getEvidenceType() + "_" + System.currentTimeMillis());
            }

            // A required "11" item selects option 0, sets proveCode to "11" and shows the image
            // area instead of the tip.
            if(bean.getEvidenceType().equals("11")) {
                residencePermitNeeded = bean.getIsNeed().equals("T");
                if(residencePermitNeeded) {
                    tvProveType.setText(list.get(0).getName());
                    proveCode = list.get(0).getCode();
                    llProveFile.setVisibility(View.VISIBLE);
                    llProveTip.setVisibility(View.GONE);
                    // When getShbj() is "-1", the text from getShbz() is shown in the mark row.
                    // Any other value hides the row and clears the text, so a reload never leaves
                    // a stale note behind.
                    if(bean.getShbj().equals("-1")) {
                        llProveMark.setVisibility(View.VISIBLE);
                        tvProveMark.setText(bean.getShbz());
                    } else {
                        llProveMark.setVisibility(View.GONE);
                        tvProveMark.setText("");
                    }

                    // Glide only downloads the server image into its own cache here, with no view
                    // target. The callback then copies that file into a location this activity
                    // names.
                    if(!bean.getFilePath().isEmpty()) {
                        Glide.with(this)
                                .downloadOnly()
                                .load(bean.getFilePath())
                                .listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        CommonUtils.toast("图片下载失败");
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        // A photo taken meanwhile is newer than the server copy and is kept.
                                        if(proveBase64 != null) {
                                            return false;
                                        }
                                        // The copy in getCacheDir under the bean's filename is the
                                        // File that commit later reads and measures. The Base64 is
                                        // taken from this copy, so the slot counts as filled for
                                        // check.
                                        proveFile = new File(getCacheDir(), bean.getFilename());
                                        FileUtils.copyFile(resource.getAbsolutePath(), proveFile.getAbsolutePath());
                                        proveBase64 = ImageUtils.imageToBase64(proveFile.getAbsolutePath());
                                        // Memory and disk caching are skipped so the view shows
                                        // the current bytes of this file, even if a file with the
                                        // same name was displayed before.
                                        Glide.with(SupplyFileActivity.this)
                                                .load(proveFile)
                                                .skipMemoryCache(true)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .into(ivProveFile);
                                        // Removes the placeholder background once a real image is
                                        // in the view. The same step follows every image load in
                                        // this class.
                                        ivProveFile.setBackground(null);
                                        // Returning false leaves Glide's normal completion
                                        // handling in place. preload has no view for it to update.
                                        return false;
                                    }
                                })
                                .preload();
                    }

                } else {
                    residencePermitNeeded = false;
                }
            }
            // A "12" item has no image. When it is required, the tip is shown instead of the image
            // area. If "11" and "12" are both required, whichever comes later in beanList sets
            // tvProveType and proveCode last.
            if(bean.getEvidenceType().equals("12")) {
                otherProofNeeded = bean.getIsNeed().equals("T");
                if(otherProofNeeded) {
                    tvProveType.setText(list.get(1).getName());
                    proveCode = list.get(1).getCode();
                    llProveTip.setVisibility(View.VISIBLE);
                    llProveFile.setVisibility(View.GONE);
                } else {
                    otherProofNeeded = false;
                }
            }
            // residencePermitNeeded and otherProofNeeded are only reassigned when their own type
            // appears, so prove reflects every "11"/"12" item seen so far, not just the current
            // one.
            if(residencePermitNeeded || otherProofNeeded) {
                prove = true;
            } else {
                prove = false;
            }

            // A "20" item sets the graduate flag directly. It follows the same mark and download
            // steps as "11", but has no type label.
            if(bean.getEvidenceType().equals("20")) {
                graduate = bean.getIsNeed().equals("T");
                if(graduate) {
                    if(bean.getShbj().equals("-1")) {
                        llGraduateMark.setVisibility(View.VISIBLE);
                        tvGraduateMark.setText(bean.getShbz());
                    } else {
                        llGraduateMark.setVisibility(View.GONE);
                        tvGraduateMark.setText("");
                    }

                    if(!bean.getFilePath().isEmpty()) {
                        Glide.with(this)
                                .downloadOnly()
                                .load(bean.getFilePath())
                                .listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        CommonUtils.toast("图片下载失败");
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        // A photo taken before this download finished takes
                                        // priority over the server copy.
                                        if(graduateBase64 != null) {
                                            return false;
                                        }
                                        graduateFile = new File(getCacheDir(), bean.getFilename());
                                        FileUtils.copyFile(resource.getAbsolutePath(), graduateFile.getAbsolutePath());
                                        graduateBase64 = ImageUtils.imageToBase64(graduateFile.getAbsolutePath());
                                        Glide.with(SupplyFileActivity.this)
                                                .load(graduateFile)
                                                .skipMemoryCache(true)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .into(ivGraduateFile);
                                        ivGraduateFile.setBackground(null);
                                        return false;
                                    }
                                })
                                .preload();
                    }
                } else {
                    graduate = false;
                }
            }
            // A required "30" item also fills the two text fields from the bean. commit reads them
            // back, so edits the user makes are what get sent.
            if(bean.getEvidenceType().equals("30")) {
                work = bean.getIsNeed().equals("T");
                if(work) {
                    tvWorkNo.setText(bean.getCertificateNo());//证书编号
                    tvHospital.setText(bean.getCertificateName());//驻点单位
                    if(bean.getShbj().equals("-1")) {
                        llWorkMark.setVisibility(View.VISIBLE);
                        tvWorkMark.setText(bean.getShbz());
                    } else {
                        llWorkMark.setVisibility(View.GONE);
                        tvWorkMark.setText("");
                    }

                    if(!bean.getFilePath().isEmpty()) {
                        Glide.with(this)
                                .downloadOnly()
                                .load(bean.getFilePath())
                                .listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        CommonUtils.toast("图片下载失败");
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        if(workBase64 != null) {
                                            return false;
                                        }
                                        workFile = new File(getCacheDir(), bean.getFilename());
                                        FileUtils.copyFile(resource.getAbsolutePath(), workFile.getAbsolutePath());
                                        workBase64 = ImageUtils.imageToBase64(workFile.getAbsolutePath());
                                        Glide.with(SupplyFileActivity.this)
                                                .load(workFile)
                                                .skipMemoryCache(true)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .into(ivWorkFile);
                                        ivWorkFile.setBackground(null);
                                        return false;
                                    }
                                })
                                .preload();
                    }
                } else {
                    work = false;
                }
            }
        }
        // Applies the final flag values to the layout and hides the progress shown by getInfo.
        setViewHide();
    }

    /**
     * The submit area is shown when any proof is required.
     */
    private void setViewHide() {
        // The button row and the empty-state layout are exclusive: exactly one is visible.
        if(prove || graduate || work) {
            llNoFile.setVisibility(View.GONE);
            llBtn.setVisibility(View.VISIBLE);
        } else {
            llNoFile.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.GONE);
        }
        // Each section's visibility follows only its own flag, so any combination of the three can
        // appear.
        if(prove) {
            llProve.setVisibility(View.VISIBLE);
        } else {
            llProve.setVisibility(View.GONE);
        }
        if(graduate) {
            llGraduate.setVisibility(View.VISIBLE);
        } else {
            llGraduate.setVisibility(View.GONE);
        }

        if(work) {
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }

        // This is where the success path of getInfo hides its progress indicator, because setInfo
        // never does so itself.
        showProgress(false);
    }

    /**
     * Appends exactly two options: index 0 is code "11" named 居住证 and index 1 is code "12" named
     * 其它证明. setInfo depends on that order. A second call would append two more entries after them.
     */
    private void setProveData() {
        for(int i = 0; i < 2; i++) {
            BasicCode bean = new BasicCode();
            if(i == 0) {
                bean.setName("居住证");
                bean.setCode("11");
            }
            if(i == 1) {
                bean.setName("其它证明");
                bean.setCode("12");
            }
            list.add(bean);
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout inflated by the base activity. The bound views exist only after this layout is
        // set, so initData can use them.
        return R.layout.activity_supply_file;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.ivBack, R.id.ivProveFile, R.id.ivGraduateFile, R.id.ivWorkFile, R.id.tvBtn, R.id.tvRight, R.id.tvProveType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                ArmsUtils.startActivity(SubmitVolunteerActivity.class);
                finish();
                break;
            case R.id.tvBtn:
                commit();
                break;
            case R.id.tvProveType:
                selectProveType();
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
        }
    }

    /**
     * check must pass first because the loop reads the File of every required slot, and check is
     * what confirms an image was chosen. Progress is shown before the upload and hidden in both
     * callbacks.
     */
    private void commit() {
        if(!check()) return;
        showProgress(true);
        for(int i = 0; i < beanList.size(); i++) {
            UploadFileBean bean = beanList.get(i);
            if(bean.getEvidenceType().equals("11")) {
                if(bean.getIsNeed().equals("T")) {
                    // The upload name comes from the File actually held, either the downloaded
                    // copy's bean name or the compressed photo's name.
                    bean.setFilename(proveFile.getName());
                    // Re-encodes from the file at submit time instead of reusing proveBase64. The
                    // upload therefore carries the file's current bytes.
                    bean.setFileBase64(ImageUtils.imageToBase64(proveFile.getAbsolutePath()));
                    Log.e("abc", "居住证尺寸" + proveFile.length());
                }
            }
            if(bean.getEvidenceType().equals("12")) {
                bean.getIsNeed().equals("T");
            }
            if(bean.getEvidenceType().equals("20")) {
                if(bean.getIsNeed().equals("T")) {
                    bean.setFilename(graduateFile.getName());
                    bean.setFileBase64(ImageUtils.imageToBase64(graduateFile.getAbsolutePath()));
                    Log.e("abc", "毕业证尺寸" + graduateFile.length());
                }
            }
            if(bean.getEvidenceType().equals("30")) {
                if(bean.getIsNeed().equals("T")) {
                    // Trimmed text from the two fields replaces the values loaded in setInfo.
                    bean.setCertificateNo(tvWorkNo.getText().toString().trim());
                    bean.setCertificateName(tvHospital.getText().toString().trim());
                    bean.setFilename(workFile.getName());
                    bean.setFileBase64(ImageUtils.imageToBase64(workFile.getAbsolutePath()));
                    Log.e("abc", "执业证尺寸" + workFile.length());
                }
            }
        }

        // The whole beanList is sent in one request. Items that are not required keep the values
        // the server returned.
        ApiManager.getInstance()
                .commonService()
                .applySupplyFile(CommonUtils.generateRequestBody(beanList, ""))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        if(response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            CommonUtils.toast("上传成功");
                            // After a successful upload the list is fetched again. setInfo then
                            // rebuilds the sections, or the hint dialog closes the screen when
                            // nothing is outstanding.
                            getInfo();//上传成功重新获取数据
                        } else {
                            if(!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                            } else if(response.body() != null && !response.body().isSuccess()) {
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
     * Checks the sections in order (proof, graduate, work) and reports only the first problem.
     * When the proof code is "12", no image is demanded. For work, an empty Base64 string is also
     * rejected.
     */
    private boolean check() {
        if(prove) {
            if(proveCode.isEmpty()) {
                CommonUtils.toast("请选择证明类型");
                return false;
            }
            if(proveCode.equals("11")) {
                if(proveBase64 == null) {
                    CommonUtils.toast("请上传居住证正面照");
                    return false;
                }
            }
        }

        if(graduate) {
            if(graduateBase64 == null) {
                CommonUtils.toast("请上传毕业证书");
                return false;
            }
        }
        if(work) {
            if(workBase64 == null || workBase64.isEmpty()) {
                CommonUtils.toast("请上传执业证书");
                return false;
            }
        }

        return true;
    }

    private void selectImg() {
        // Requests storage permission through RxPermissions and opens the camera only if it is
        // granted. A denial does nothing visible.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if(granted) {
                    // A millisecond timestamp names each capture, so every photo goes to a new
                    // file under the external cache directory.
                    path = getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SupplyFileActivity.this, "com.iflytek.education.fileProvider", new File(path)));
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
                    }
                    startActivityForResult(intent, SELECTIMG);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is processed. A cancelled camera leaves the current slot
        // unchanged and the empty file path unused.
        if (requestCode == SELECTIMG && resultCode == RESULT_OK) {
            compressImage(path);
        }
    }

    /**
     * Luban compresses the photo into getCacheDir and reports the result on the listener. GIFs and
     * empty paths are excluded by the filter. On success the result is stored in the slot chosen
     * by imgTag, and on error a manual fallback is attempted.
     */
    private void compressImage(String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)//小于100kb的图片不压缩
                .setTargetDir(getCacheDir().getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("abc", "图片压缩保存路径：" + file.getAbsolutePath());
                        Log.e("abc", "图片压缩结果大小：" + file.length());
                        // The Base64 is computed once and shared by whichever slot imgTag selects.
                        // A later download callback sees a non-null value and keeps this photo.
                        String base64 = ImageUtils.imageToBase64(file.getAbsolutePath());
                        if(imgTag == 1) {
                            proveFile = file;
                            proveBase64 = base64;
                            // Unlike the server preview, this load uses normal caching, since each
                            // compressed output is a new file.
                            Glide.with(SupplyFileActivity.this)
                                    .load(proveFile)
                                    .into(ivProveFile);
                            ivProveFile.setBackground(null);
                        }
                        if(imgTag == 2) {
                            graduateFile = file;
                            graduateBase64 = base64;
                            Glide.with(SupplyFileActivity.this)
                                    .load(graduateFile)
                                    .into(ivGraduateFile);
                            ivGraduateFile.setBackground(null);
                        }
                        if(imgTag == 3) {
                            workFile = file;
                            workBase64 = base64;
                            Glide.with(SupplyFileActivity.this)
                                    .load(workFile)
                                    .into(ivWorkFile);
                            ivWorkFile.setBackground(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("abc", "图片压缩错误：" + e.getMessage());
                        // 压缩失败时按比例手动压缩原图
                        try {
                            File file = new File(path);
                            long size = 200*1024;
                            int quality = 0;
                            // A file of 200 KB or less skips this block, so no slot is updated and
                            // no message is shown.
                            if(file.length() > size) {
                                // The product size * 100 is computed in long arithmetic, so no int
                                // overflow occurs for large photos.
                                quality = (int)(size * 100 / file.length());
                                // The whole image is decoded at full size before re-encoding. If
                                // decodeFile cannot read the file it returns null, and the
                                // resulting exception reaches the catch below.
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                                // Every fallback writes to the same fixed name in getCacheDir,
                                // replacing the previous fallback output.
                                File fallbackFile = new File(getCacheDir().getAbsolutePath(), "compressImg.jpg");
                                FileOutputStream fos = new FileOutputStream(fallbackFile);
                                fos.write(baos.toByteArray());
                                fos.flush();
                                fos.close();
                                String base64 = ImageUtils.imageToBase64(fallbackFile.getAbsolutePath());
                                if(imgTag == 1) {
                                    proveFile = fallbackFile;
                                    proveBase64 = base64;
                                    Glide.with(SupplyFileActivity.this)
                                            .load(proveFile)
                                            .into(ivProveFile);
                                    ivProveFile.setBackground(null);
                                }
                                if(imgTag == 2) {
                                    graduateFile = fallbackFile;
                                    graduateBase64 = base64;
                                    Glide.with(SupplyFileActivity.this)
                                            .load(graduateFile)
                                            .into(ivGraduateFile);
                                    ivGraduateFile.setBackground(null);
                                }
                                if(imgTag == 3) {
                                    workFile = fallbackFile;
                                    workBase64 = base64;
                                    Glide.with(SupplyFileActivity.this)
                                            .load(workFile)
                                            .into(ivWorkFile);
                                    ivWorkFile.setBackground(null);
                                }
                            }
                        } catch (Exception e1) {
                            // Any failure in the fallback only shows a toast. The slot keeps
                            // whatever it held before.
                            CommonUtils.toast("图片压缩失败，请重新选择");
                        }

                    }
                }).launch();
    }


    /**
     * 证明类型选择
     */
    public void selectProveType() {
        // The picker gets its own copy of the two options and starts on position 0. Picking an
        // option calls onOptionPicked on this activity.
        List<BasicCode> options = new ArrayList<>();
        options.addAll(list);
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(options);
        picker.setDefaultPosition(0);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        BasicCode bean = (BasicCode) item;
        tvProveType.setText(bean.getName());
        proveCode = bean.getCode();
        // Choosing "11" shows the image area and marks the "11" item required and the "12" item
        // not required.
        if(proveCode.equals("11")) {
            llProveFile.setVisibility(View.VISIBLE);
            llProveTip.setVisibility(View.GONE);
            for(int i = 0; i < beanList.size(); i++) {
                UploadFileBean uploadBean = beanList.get(i);
                if(uploadBean.getEvidenceType().equals("11")) {
                    uploadBean.setIsNeed("T");
                }
                if(uploadBean.getEvidenceType().equals("12")) {
                    uploadBean.setIsNeed("F");
                }
            }
        }
        // Choosing "12" shows the tip instead of the image area and reverses the two isNeed
        // values. As a result, check and commit no longer need a proof image.
        if(proveCode.equals("12")) {
            llProveTip.setVisibility(View.VISIBLE);
            llProveFile.setVisibility(View.GONE);
            for(int i = 0; i < beanList.size(); i++) {
                UploadFileBean uploadBean = beanList.get(i);
                if(uploadBean.getEvidenceType().equals("11")) {
                    uploadBean.setIsNeed("F");
                }
                if(uploadBean.getEvidenceType().equals("12")) {
                    uploadBean.setIsNeed("T");
                }
            }
        }

    }
}
