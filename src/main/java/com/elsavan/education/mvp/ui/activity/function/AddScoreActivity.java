/*
 * Screen for applying for extra points: it first asks the server for the user's application state,
 * then loads the list of point types, and either offers a type picker and submit button or shows
 * the already submitted type and its review status. getStatus hands off to getSelectType in every
 * case except an HTTP error reply, so the two requests run in sequence and share status, code,
 * statusName and type. The picker writes typeIndex, which addScore reads to choose the code it
 * submits, and a successful submit reruns getStatus to refresh the screen.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.AddScoreBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 加分申请
 */
public class AddScoreActivity extends CustomNormalBaseActivity implements OnOptionPickedListener {


    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvAddScore)
    TextView tvAddScore;
    @BindView(R.id.tvSelectType)
    TextView tvSelectType;
    @BindView(R.id.tvAddType)
    TextView tvAddType;
    @BindView(R.id.tvAddStatus)
    TextView tvAddStatus;
    @BindView(R.id.llAddType)
    LinearLayout llAddType;
    @BindView(R.id.llAddStatus)
    LinearLayout llAddStatus;
    @BindView(R.id.llAddScore)
    LinearLayout llAddScore;
    @BindView(R.id.llSelectType)
    LinearLayout llSelectType;
    /**
     * 0 shows the apply form (type picker and submit button); 1 shows an existing application's
     * type and review status instead. getStatus sets it from getKstzbz, and getSelectType reads
     * it.
     */
    private int status = 0;
    /**
     * Review flag from getJfshbj; getSelectType colours the status text by it: "0" gives
     * text_blue_color, "1" gives main_blue_color, and any other value gives red_hint_color.
     */
    private String code = "0";
    /**
     * Status label from getShztmc, shown as is in tvAddStatus when status is 1.
     */
    private String statusName = "";
    /**
     * Type code from getKstzbz; "00" selects the apply form, and otherwise it is matched against
     * each BasicCode code to show that type's name.
     */
    private String type = "00";
    /**
     * Types from the server, filled by getSelectType; the same list is the picker's data and the
     * source of the code addScore sends.
     */
    private List<BasicCode> typeList = new ArrayList<>();
    /**
     * Position picked in typeList; it starts at 0, so with a non-empty list and no pick, addScore
     * submits the first type.
     */
    private int typeIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the status request, whose callbacks chain into the type request.
        tvPageTitle.setText("加分申请");
        getStatus();
    }

    /**
     * The progress shown here is hidden by getSelectType's callbacks, because on success this
     * method goes straight on to that request.
     */
    private void getStatus() {
        showProgress(true);
        ApiManager.getInstance().commonService().addScoreStatus().enqueue(new Callback<BaseResponse<AddScoreBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<AddScoreBean>> call, Response<BaseResponse<AddScoreBean>> response) {
                // A successful HTTP reply with a null body skips both branches' UI work below and
                // still goes on to load the types.
                if (response.isSuccessful()&&response.body()!=null&&response.body().isSuccess()){
                    // Example: getKstzbz "00" shows the picker and submit rows and hides the type
                    // and status rows; any other value, such as "01", does the reverse.
                    if (response.body().getResponse().getKstzbz().equals("00")){
                        llSelectType.setVisibility(View.VISIBLE);
                        llAddScore.setVisibility(View.VISIBLE);
                        llAddType.setVisibility(View.GONE);
                        llAddStatus.setVisibility(View.GONE);
                        status = 0;
                    }else{
                        llSelectType.setVisibility(View.GONE);
                        llAddScore.setVisibility(View.GONE);
                        llAddType.setVisibility(View.VISIBLE);
                        llAddStatus.setVisibility(View.VISIBLE);
                        status = 1;
                    }
                    // code, statusName and type must be set before getSelectType is called, since
                    // its callback reads them to fill the status view.
                    code = response.body().getResponse().getJfshbj();
                    statusName = response.body().getResponse().getShztmc();
                    type = response.body().getResponse().getKstzbz();
                }else{
                    // An HTTP error ends here without loading types, and the hint dialog's button
                    // closes the screen.
                    if (!response.isSuccessful()){
                        showProgress(false);
                        CommonUtils.toast(response.message());
                        showHint(response.message());
                        return;
                    }else{
                        // A reply the server marks as failed still falls through to getSelectType
                        // below, behind the closing dialog.
                        if (response.body()!=null&&!response.body().isSuccess()){
                            CommonUtils.toast(response.body().getMsg());
                            showHint(response.body().getMsg());
                        }
                    }
                }
                getSelectType();
            }

            @Override
            public void onFailure(Call<BaseResponse<AddScoreBean>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
                showHint("获取失败");
                // Types are still loaded after a network failure; status keeps its last value,
                // which is 0 on the first load.
                getSelectType();
            }
        });
    }

    /**
     * Shows msg in a dialog whose button finishes the activity, so any error shown through it ends
     * the screen.
     */
    private void showHint(String msg) {
        CommonUtils.showDialogHint(this, msg, "提示", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Replaces typeList with the server's list and, when status is 1, fills the submitted type and
     * status rows from the fields getStatus set.
     */
    private void getSelectType() {

        ApiManager.getInstance().commonService().getAddScoreType().enqueue(new Callback<BaseResponse<List<BasicCode>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BasicCode>>> call, Response<BaseResponse<List<BasicCode>>> response) {
                // Hides the progress that getStatus or initData opened, on every reply.
                showProgress(false);
                if (response.isSuccessful()&&response.body()!=null&&response.body().isSuccess()){
                    // Cleared before filling so a rerun after a submit does not duplicate entries.
                    typeList.clear();
                    typeList.addAll(response.body().getResponse());
                    if (status==1){
                        // There is no break: if several entries share the code, the last one's
                        // name is shown, and with no match tvAddType keeps its earlier text.
                        for (int i = 0; i < typeList.size(); i++) {
                            if (typeList.get(i).getCode().equals(type)){
                                tvAddType.setText(typeList.get(i).getName());
                            }
                        }

                        // The text is the same statusName in every branch; only the colour depends
                        // on code.
                        if (code.equals("0")){
                            tvAddStatus.setText(statusName);
                            tvAddStatus.setTextColor(getResources().getColor(R.color.text_blue_color));
                        }else if (code.equals("1")){
                            tvAddStatus.setText(statusName);
                            tvAddStatus.setTextColor(getResources().getColor(R.color.main_blue_color));
                        }else{
                            tvAddStatus.setText(statusName);
                            tvAddStatus.setTextColor(getResources().getColor(R.color.red_hint_color));
                        }

                    }
                }else{
                    // On these failures typeList is left as it was, so the picker still offers the
                    // last loaded types.
                    if (!response.isSuccessful()){
                        CommonUtils.toast(response.message());
                    }else{
                        if (response.body()!=null&&!response.body().isSuccess()){
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<BasicCode>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }



    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout whose views the generated binding looks up.
        return R.layout.activity_add_score;
    }

    /**
     * Left empty: nothing is injected into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    @OnClick({R.id.ivBack, R.id.tvAddScore, R.id.tvSelectType})
    public void onViewClicked(View view) {
        // Routes the three bound clicks: back closes the screen, submit sends the picked type, and
        // the type row opens the picker.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAddScore:
                addScore();
                break;
            case R.id.tvSelectType:
                selectType();
                break;
        }
    }

    /**
     * Submits the code at typeList[typeIndex]; for example, with types A, B, C and B picked,
     * typeIndex is 1 and B's code is sent.
     */
    private void addScore() {
        // typeList is empty until the type request succeeds with a list.
        if (typeIndex >= typeList.size()) {
            CommonUtils.toast("请选择加分类型");
            return;
        }
        showProgress(true);
        ApiManager.getInstance().commonService().addScore(typeList.get(typeIndex).getCode()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                showProgress(false);
                if (response.isSuccessful()&&response.body()!=null&&response.body().isSuccess()){
                    CommonUtils.toast("提交成功");
                    // Reloads status and types so the screen can switch to the submitted view once
                    // the server reports the new state.
                    getStatus();
                }else{
                    if (!response.isSuccessful()){
                        CommonUtils.toast(response.message());
                    }else{
                        if (response.body()!=null&&!response.body().isSuccess()){
                            CommonUtils.toast(response.body().getMsg());
                        }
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
     * Opens a wheel picker over typeList, starting on the last picked position; the choice arrives
     * in onOptionPicked.
     */
    public void selectType() {
        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.getWheelView().setTextAlign(1);
        picker.setData(typeList);
        picker.setDefaultPosition(typeIndex);
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // The cast holds because the picker was given typeList, a list of BasicCode.
        BasicCode pickedType = (BasicCode) item;
        // Only the index is kept; addScore looks the code up again in typeList at submit time.
        typeIndex = position;
        tvSelectType.setText(pickedType.getName());
    }


}
