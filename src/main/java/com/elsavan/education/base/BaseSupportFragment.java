package com.elsavan.education.base;

import com.elsavan.education.mvp.ui.widget.ProgressDialog;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * MVPArms fragment that can be loaded and switched by BaseSupportActivity. mContext comes from
 * BaseFragment: it is set in onAttach and cleared in onDetach.
 */
public abstract class BaseSupportFragment<P extends IPresenter> extends BaseFragment<P> implements ISupportFragment {

    private ProgressDialog progressDialog;

    /**
     * Same as CustomNormalBaseActivity.showProgress: one ProgressDialog, created lazily. Hiding
     * dismisses it only while it is showing, and nothing happens once the fragment is detached.
     */
    protected void showProgress(boolean isShow) {
        if (progressDialog == null) {
            if (getActivity() == null) {
                return;
            }
            progressDialog = new ProgressDialog(getActivity());
        }

        if (isShow) {
            progressDialog.show();
            progressDialog.showProgress();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
