/*
 * Shows the sign-up steps as a numbered vertical list and turns a tap on a step into the screen
 * for that step. Each step's colour comes from getProcessStutas (0 gray, 1 blue, 2 green), and the
 * same value decides whether a tap is refused with a toast or opens a screen. The screen is picked
 * by adapter position 0 to 6, so the step order is fixed by this code; position 5 also reads two
 * stored values to pick between two order screens or to refuse. The tapped bean goes to the opened
 * activity as the "bean" extra.
 */
package com.elsavan.education.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elsavan.education.R;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.mvp.ui.activity.signup.OrderInfoActivity;
import com.elsavan.education.mvp.ui.activity.signup.OrderPlaceActivity;
import com.elsavan.education.mvp.ui.activity.signup.SeeInfoActivity;
import com.elsavan.education.mvp.ui.activity.signup.SignAgreeActivity;
import com.elsavan.education.mvp.ui.activity.signup.SignUpInfoActivity;
import com.elsavan.education.mvp.ui.activity.signup.SignUpTipActivity;
import com.elsavan.education.mvp.ui.activity.signup.SubmitVolunteerActivity;
import com.elsavan.education.mvp.ui.activity.signup.UploadFileActivity;
import com.elsavan.education.mvp.ui.holder.RecyclerViewHolder;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

public class SignUpProcessAdapter extends BaseRecyclerAdapter<SignUpProcessBean> {

    /**
     * Same context that is passed to super; used for colours and as the Intent's source context.
     */
    private Context context;
    public SignUpProcessAdapter(Context mContext, int layoutId, List mList) {
        super(mContext, layoutId, mList);
        context = mContext;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, SignUpProcessBean item, int position) {
        // A reused holder may have been bound at position 0, so the line is shown again elsewhere.
        if (position == 0) {
            holder.setVisible(R.id.processLine,false);
        } else {
            holder.setVisible(R.id.processLine,true);
        }
        // Step numbers are shown one-based: a getProcessIndex of 2 displays as 3.
        holder.setText(R.id.processIndex, "" + (item.getProcessIndex() + 1));
        holder.setText(R.id.processName, item.getProcessName());
        // Status 0 paints the number, name and connecting line gray with the gray circle
        // background; statuses 1 and 2 below do the same in blue and green.
        if (item.getProcessStutas() == 0) {
            holder.setTextColor(R.id.processIndex, ContextCompat.getColor(context, R.color.text_gray_color));
            holder.setTextColor(R.id.processName, ContextCompat.getColor(context, R.color.text_gray_color));
            holder.setBackgroundColor(R.id.processLine, ContextCompat.getColor(context, R.color.text_gray_color));
            holder.setBackgroundRes(R.id.processIndex, R.drawable.shap_signup_text_back_gray);
        }
        if (item.getProcessStutas() == 1) {
            holder.setTextColor(R.id.processIndex, ContextCompat.getColor(context, R.color.text_blue_color));
            holder.setTextColor(R.id.processName, ContextCompat.getColor(context, R.color.text_blue_color));
            holder.setBackgroundColor(R.id.processLine, ContextCompat.getColor(context, R.color.text_blue_color));
            holder.setBackgroundRes(R.id.processIndex, R.drawable.shap_signup_text_back_blue);
        }
        if (item.getProcessStutas() == 2) {
            holder.setTextColor(R.id.processIndex, ContextCompat.getColor(context, R.color.text_green_color));
            holder.setTextColor(R.id.processName, ContextCompat.getColor(context, R.color.text_green_color));
            holder.setBackgroundColor(R.id.processLine, ContextCompat.getColor(context, R.color.text_green_color));
            holder.setBackgroundRes(R.id.processIndex, R.drawable.shap_signup_text_back_green);
        }
        holder.setOnClickListener(R.id.llProcess, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 always refuses the tap. A finished step (status 2) is refused here only
                // at positions 2, 3 and 4; positions 0, 1 and 6 stay open, and position 5 goes on
                // to its own check below.
                if(item.getProcessStutas()==0){
                    CommonUtils.toast("请先完成之前的步骤");
                }else if (item.getProcessStutas() == 2 && position != 0 && position != 1 && position != 5 && position != 6) {
                    CommonUtils.toast("当前步骤已完成");
                } else {
                    Intent intent = new Intent();
                    // position is the value captured when this row was bound, not read again at
                    // tap time.
                    if (position == 0) {
                        intent.setClass(context, SignUpTipActivity.class);
                    }
                    if (position == 1) {
                        intent.setClass(context, SignAgreeActivity.class);
                    }
                    if (position == 2) {
                        intent.setClass(context, SignUpInfoActivity.class);
                    }
                    if (position == 3) {
                        intent.setClass(context, SubmitVolunteerActivity.class);
                    }
                    if (position == 4) {
                        intent.setClass(context, UploadFileActivity.class);
                    }
                    if (position == 5) {
                        // Both stored values are read as strings and parsed to ints, with defaults
                        // "1" and "0" passed to SpUtils.get; a finished step at position 5 is
                        // refused unless cancancel is nonzero.
                        int signUpStatus = Integer.parseInt((String) SpUtils.get(mContext, SpKeys.SIGNUP_STATUS, "1"));
                        int cancancel = Integer.parseInt((String) SpUtils.get(mContext, SpKeys.CANCANCEL, "0"));//cancancel 是否可修改   0否  1 是

                        if(item.getProcessStutas() == 2&&cancancel==0){
                            CommonUtils.toast("当前步骤已完成");
                            return;
                        }
                        // A signUpStatus above 6, such as 7, opens OrderPlaceActivity. A
                        // signUpStatus of 6 or less, including the default 1, opens
                        // OrderInfoActivity.
                        if (signUpStatus > 6) {
                            intent.setClass(context, OrderPlaceActivity.class);
                        } else {
                            intent.setClass(context, OrderInfoActivity.class);
                        }
                    }
                    if (position == 6) {
                        intent.setClass(context, SeeInfoActivity.class);
                    }
                    // SignUpProcessBean must be Serializable or Parcelable for this putExtra
                    // overload to apply; ArmsUtils.startActivity then launches the intent.
                    intent.putExtra("bean", item);
                    ArmsUtils.startActivity(intent);
                }
            }
        });
    }
}
