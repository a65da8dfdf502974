/*
 * Loads the user's editable personal fields from the server, shows one row per field, and submits
 * the edited list. getPersonInfo fills list, which the inner Adapter shares. Each row becomes a
 * dictionary picker, a date picker, a read-only text or an edit box, chosen by kjlx and enable.
 * Picker rows record the tapped TextView and its position in tvContent and index, and the picker
 * callbacks write the result both to that view and to the row's newval. Every change calls isApply
 * to set whether the apply button is enabled, and commit validates with check before posting the
 * whole list.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.ChangePersonBean;
import com.elsavan.education.mvp.ui.adapter.BaseRecyclerAdapter;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;
import com.elsavan.education.utils.CommonUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePersonActivity extends CustomNormalBaseActivity implements OnDatePickedListener, OnOptionPickedListener {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<ChangePersonBean> list = new ArrayList<>();
    private Adapter adapter;
    /**
     * Set, together with index, each time a select or date row is tapped, just before its picker
     * opens; the picker callbacks write the chosen text into it, so it must point at the current
     * row's view.
     */
    private TextView tvContent;//最后一个选择栏
    /**
     * Position in list of the row whose picker is open; onDatePicked and onOptionPicked store
     * their result in list.get(index).
     */
    private int index;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_person;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("修改信息");
        tvRight.setText("申请记录");
        tvRight.setOnClickListener(v -> ArmsUtils.startActivity(PersonListActivity.class));
        // The adapter gets this same list instance, so getPersonInfo only has to add to it and
        // call notifyDataSetChanged.
        adapter = new Adapter(this, R.layout.item_person_info, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getPersonInfo();
    }

    private void getPersonInfo() {
        showProgress(true);
        // The progress indicator is hidden on every outcome. An HTTP error shows the HTTP message,
        // an HTTP success whose body reports failure shows the server message, and a null body
        // shows nothing.
        ApiManager.getInstance().commonService().getPerson().enqueue(new Callback<BaseResponse<List<ChangePersonBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ChangePersonBean>>> call, Response<BaseResponse<List<ChangePersonBean>>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Rows are appended, not replaced; initData is the only caller here, so the
                    // list starts empty.
                    list.addAll(response.body().getResponse());
                    adapter.notifyDataSetChanged();
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        return;
                    }
                    if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ChangePersonBean>>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Month and day are zero-padded to two digits and joined with dashes, so month 3 and day 7
        // become "-03-07" after the year.
        String time = year + String.format("-%02d", month) + String.format("-%02d", day);
        tvContent.setText(time);
        // The date text is both shown and stored, so the same string later reaches check and the
        // submitted list.
        list.get(index).setNewval(time);
        isApply();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // selectList gave the picker BasicCode items, so the cast holds. The name is displayed
        // while the code becomes the new value, and the adapter maps that code back to the name on
        // rebind.
        BasicCode entity = (BasicCode) item;
        tvContent.setText(entity.getName());
        list.get(index).setNewval(entity.getCode());
        isApply();
    }

    /**
     * Copies the row's dictionary into a new list so a null dictionary opens an empty picker
     * rather than failing; the first option is preselected.
     */
    private void selectList(List<BasicCode> dictionarys) {
        List<BasicCode> options = new ArrayList<>();
        if (dictionarys != null) options.addAll(dictionarys);

        OptionPicker picker = new OptionPicker(this);
        picker.setBodyWidth(300);
        picker.setOnOptionPickedListener(this);
        picker.setData(options);
        picker.setDefaultPosition(0);
        picker.show();
    }

    private void showSelectDate() {
        DateEntity today = DateEntity.today();
        DatePicker picker = new DatePicker(this);
        picker.setOnDatePickedListener(this);
        picker.getWheelLayout().setDateMode(0);
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        // The latest selectable day and the preselected day are both today, so future dates cannot
        // be picked.
        picker.getWheelLayout().setRange(DateEntity.target(1950, 1, 1), today, today);

        picker.show();
    }

    @OnClick({R.id.ivBack, R.id.tvApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvApply://提交修改
                commit();
                break;
        }
    }

    /**
     * Stops on the first empty field reported by check; otherwise sends every row, changed or not,
     * as one request body.
     */
    private void commit() {
        if (!check()) return;
        showProgress(true);
        ApiManager.getInstance().commonService().applyPerson(CommonUtils.generateRequestBody(list, "")).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                showProgress(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    CommonUtils.toast("提交成功");
                    // Disabling the button blocks a second submit of the same edits; a later edit
                    // that calls isApply can enable it again.
                    tvApply.setEnabled(false);
                } else {
                    if (!response.isSuccessful()) {
                        CommonUtils.toast(response.message());
                        return;
                    }
                    if (response.body() != null && !response.body().isSuccess()) {
                        CommonUtils.toast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                showProgress(false);
                CommonUtils.toast(t.getLocalizedMessage());
            }
        });
    }

    //validator 校验
    private boolean check() {
        for (int i = 0; i < list.size(); i++) {
            String fieldName = list.get(i).getZdmc();
            String controlType = list.get(i).getKjlx();
            // The row's value is newval, or oldval while newval is null, as the adapter shows it.
            String value = list.get(i).getNewval() != null ? list.get(i).getNewval() : list.get(i).getOldval();
            // The first row with an empty value stops the submit. Select and date rows ask the
            // user to choose, and any other kind asks for input.
            if (value == null || value.isEmpty()) {
                if (controlType.equals("select")) {
                    CommonUtils.toast("请选择" + fieldName);
                    return false;
                } else if (controlType.equals("date")) {
                    CommonUtils.toast("请选择" + fieldName);
                    return false;
                } else {
                    CommonUtils.toast("请输入" + fieldName);
                    return false;
                }
            }
        }
        // Reached only when every row has a non-empty value; an empty list passes.
        return true;
    }

    /**
     * Enables the apply button as soon as one row has both values set and different, and otherwise
     * disables it. For example, oldval "A" with newval "A" does not count, while newval "B" does.
     * A row whose oldval is null never enables it, even when the user filled it in.
     */
    private void isApply() {
        for (int i = 0; i < list.size(); i++) {
            String oldVal = list.get(i).getOldval();
            String newVal = list.get(i).getNewval();
            if (oldVal != null && newVal != null && !oldVal.equals(newVal)) {
                tvApply.setEnabled(true);
                return;
            }
        }
        tvApply.setEnabled(false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * An inner class, so its listeners can reach list, tvContent, index, isApply and the
     * activity's pickers.
     */
    class Adapter extends BaseRecyclerAdapter<ChangePersonBean> {
        public Adapter(Context mContext, int layoutId, List<ChangePersonBean> mList) {
            super(mContext, layoutId, mList);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, final ChangePersonBean bean, final int position) {
            holder.setText(R.id.tvTitle, bean.getZdmc());
            // A pending edit wins over the stored value, so rebinding a scrolled row keeps what
            // the user chose or typed.
            String content;
            if (bean.getNewval()!=null)
                content = bean.getNewval();
            else content = bean.getOldval();
            if (bean.getKjlx().equals("select")) {
                holder.setVisible(R.id.etContent, false);
                holder.setVisible(R.id.tvContent, true);
                holder.setHint(R.id.tvContent, "请选择" + bean.getZdmc());

                // Values of select rows are codes, so the matching dictionary name is shown.
                // Without a dictionary list, or without a matching code, the raw value is shown.
                if (bean.getDictionarys() != null && content!=null) {//根据 code 设置值
                    List<BasicCode> dictionaryList = bean.getDictionarys();
                    // The raw code is shown first and then replaced by the name of a matching
                    // entry; when several entries match, the last one wins.
                    holder.setText(R.id.tvContent, content);
                    for (int j = 0; j < dictionaryList.size(); j++) {
                        if (dictionaryList.get(j).getCode().equals(content)) {
                            holder.setText(R.id.tvContent, dictionaryList.get(j).getName());
                        }
                    }
                } else
                    holder.setText(R.id.tvContent, content==null?"":content);

                holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact string "false" locks the row; any other value lets the
                        // picker open.
                        if (bean.getEnable().equals("false")) {
                            CommonUtils.toast("此项不可修改");
                            return;
                        }
                        tvContent = (TextView) v;
                        // Both fields must be set before the picker opens, because its callback
                        // has no other way to know which row it serves.
                        index = position;//设置下标
                        selectList(bean.getDictionarys());
                    }
                });

            } else if (bean.getKjlx().equals("date")) {
                holder.setVisible(R.id.etContent, false);
                holder.setVisible(R.id.tvContent, true);
                holder.setHint(R.id.tvContent, "请选择" + bean.getZdmc());

                holder.setText(R.id.tvContent, content==null?"":content);

                holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getEnable().equals("false")) {
                            CommonUtils.toast("此项不可修改");
                            return;
                        }
                        tvContent = (TextView) v;
                        // Same shared state as the select row, read later by onDatePicked.
                        index = position;//设置下标
                        showSelectDate();
                    }
                });

            } else {//输入框或不可修改项
                // Rows that are neither select nor date are shown as plain text when locked, and a
                // tap only explains that they cannot be changed.
                if (bean.getEnable().equals("false")) {
                    holder.setVisible(R.id.etContent, false);
                    holder.setVisible(R.id.tvContent, true);
                    holder.setHint(R.id.tvContent, "请输入" + bean.getZdmc());
                    holder.setText(R.id.tvContent, content==null?"":content);
                    holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.toast("此项不可修改");
                        }
                    });
                } else {
                    // Editable rows use the EditText and hide the TextView, the reverse of every
                    // other branch.
                    holder.setVisible(R.id.etContent, true);
                    holder.setVisible(R.id.tvContent, false);
                    holder.setHint(R.id.etContent, "请输入" + bean.getZdmc());
                    EditText etContent = holder.getView(R.id.etContent);
                    // A recycled row still holds the watcher of the row it showed before; it is
                    // removed first, so neither the setText below nor later edits reach that bean.
                    etContent.removeTextChangedListener((TextWatcher) etContent.getTag(R.id.etContent));
                    // This runs with no watcher attached, so loading the stored value does not
                    // mark the row as changed or call isApply.
                    holder.setText(R.id.etContent,  content==null?"":content);
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            //此处为最终结果
                            list.get(position).setNewval(s.toString());
                            isApply();
                        }
                    };
                    etContent.addTextChangedListener(watcher);
                    // The watcher is kept on the view under the view's own id so the next bind can
                    // find and remove it.
                    etContent.setTag(R.id.etContent, watcher);
                }

            }
        }
    }
}
