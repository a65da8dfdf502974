/*
 * Connects HomeFragment to its inflated layout through ButterKnife. The constructor looks up each
 * view by id in the source root, stores it in the matching field of the fragment, and gives
 * thirteen of the views a debouncing click listener that calls the same target.onViewClicked
 * method. The m…View fields remember every view that has a listener so that unbind can detach it.
 * The constructor must run once after the layout exists, and unbind must run at most once when the
 * fragment's views go away.
 */
package com.elsavan.education.mvp.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and unbind uses that null to refuse a second
     * call.
     */
    private HomeFragment target;

    /**
     * Each of these thirteen fields holds a view with a click listener, so unbind can remove that
     * listener later, including the four views below that have no field in HomeFragment.
     */
    private View mSignUpView;

    private View mUploadImgView;

    private View mSupplyFileView;

    private View mPayView;

    private View mExamCardView;

    private View mAddScoreView;

    private View mSearchScoreView;

    private View mVolunteerView;

    private View mAdmitResultView;

    private View mCourseMoreView;

    private View mExemptView;

    private View mChangeVolunteerView;

    private View mChangePersonView;

    /**
     * The source is the root of the fragment's layout, and every lookup is a required one. If an
     * id is missing, the lookup fails at once with its description string, so the fragment is
     * never left half bound with null fields.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        View view;
        // The description names both the field and the handler, so a missing id reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is stored in the fragment
        // field.
        target.tvSignUp = Utils.castView(view, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
        mSignUpView = view;
        // ButterKnife's debouncing listener ignores a second tap that arrives before it re-enables
        // itself on the main thread, so a double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view to the same method, so onViewClicked must
                // tell the actions apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUploadImg, "field 'tvUploadImg' and method 'onViewClicked'");
        target.tvUploadImg = Utils.castView(view, R.id.tvUploadImg, "field 'tvUploadImg'", TextView.class);
        mUploadImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSupplyFile, "field 'tvSupplyFile' and method 'onViewClicked'");
        target.tvSupplyFile = Utils.castView(view, R.id.tvSupplyFile, "field 'tvSupplyFile'", TextView.class);
        mSupplyFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
        mPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExamCard, "field 'tvExamCard' and method 'onViewClicked'");
        target.tvExamCard = Utils.castView(view, R.id.tvExamCard, "field 'tvExamCard'", TextView.class);
        mExamCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddScore, "field 'tvAddScore' and method 'onViewClicked'");
        target.tvAddScore = Utils.castView(view, R.id.tvAddScore, "field 'tvAddScore'", TextView.class);
        mAddScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearchScore, "field 'tvSearchScore' and method 'onViewClicked'");
        target.tvSearchScore = Utils.castView(view, R.id.tvSearchScore, "field 'tvSearchScore'", TextView.class);
        mSearchScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVolunteer, "field 'tvVolunteer' and method 'onViewClicked'");
        target.tvVolunteer = Utils.castView(view, R.id.tvVolunteer, "field 'tvVolunteer'", TextView.class);
        mVolunteerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdmitResult, "field 'tvAdmitResult' and method 'onViewClicked'");
        target.tvAdmitResult = Utils.castView(view, R.id.tvAdmitResult, "field 'tvAdmitResult'", TextView.class);
        mAdmitResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are stored in fields but get no click listener, so they need no m…View
        // reference.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llCourseCenter = Utils.findRequiredViewAsType(source, R.id.llCourseCenter, "field 'llCourseCenter'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The last four views are click targets only: they get a listener and a stored reference
        // but no field in the fragment.
        view = Utils.findRequiredView(source, R.id.tvCourseMore, "method 'onViewClicked'");
        mCourseMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExempt, "method 'onViewClicked'");
        mExemptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangeVolunteer, "method 'onViewClicked'");
        mChangeVolunteerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangePerson, "method 'onViewClicked'");
        mChangePersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any repeated call fails at the null check above instead
        // of touching fields that are already cleared.
        this.target = null;

        // Setting the fragment's view fields to null stops it from holding the old view tree after
        // its views are destroyed.
        target.banner = null;
        target.tvSignUp = null;
        target.tvUploadImg = null;
        target.tvSupplyFile = null;
        target.tvPay = null;
        target.tvExamCard = null;
        target.tvAddScore = null;
        target.tvSearchScore = null;
        target.tvVolunteer = null;
        target.tvAdmitResult = null;
        target.rv = null;
        target.llCourseCenter = null;
        target.refreshLayout = null;

        // Each listener is removed before its reference is dropped. None of these fields can be
        // null here, because the constructor either assigned all of them or threw.
        mSignUpView.setOnClickListener(null);
        mSignUpView = null;
        mUploadImgView.setOnClickListener(null);
        mUploadImgView = null;
        mSupplyFileView.setOnClickListener(null);
        mSupplyFileView = null;
        mPayView.setOnClickListener(null);
        mPayView = null;
        mExamCardView.setOnClickListener(null);
        mExamCardView = null;
        mAddScoreView.setOnClickListener(null);
        mAddScoreView = null;
        mSearchScoreView.setOnClickListener(null);
        mSearchScoreView = null;
        mVolunteerView.setOnClickListener(null);
        mVolunteerView = null;
        mAdmitResultView.setOnClickListener(null);
        mAdmitResultView = null;
        mCourseMoreView.setOnClickListener(null);
        mCourseMoreView = null;
        mExemptView.setOnClickListener(null);
        mExemptView = null;
        mChangeVolunteerView.setOnClickListener(null);
        mChangeVolunteerView = null;
        mChangePersonView.setOnClickListener(null);
        mChangePersonView = null;
    }
}
