/*
 * Binds UserImageActivity's three views, the zoom image, the loading panel and the loading GIF,
 * from the layout root into its fields; unbind clears them again, and no click handlers are
 * attached.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.widget.ZoomImageView;

public class UserImageActivity_ViewBinding implements Unbinder {
  private UserImageActivity target;

  public UserImageActivity_ViewBinding(UserImageActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserImageActivity_ViewBinding(UserImageActivity target, View source) {
    this.target = target;

    target.iv_imageZoom = Utils.findRequiredViewAsType(source, R.id.iv_imgzoom, "field 'iv_imageZoom'", ZoomImageView.class);
    target.ll_loadingView = Utils.findRequiredViewAsType(source, R.id.ll_loadingView, "field 'll_loadingView'", LinearLayout.class);
    target.iv_loadGif = Utils.findRequiredViewAsType(source, R.id.iv_loadGif, "field 'iv_loadGif'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserImageActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_imageZoom = null;
    target.ll_loadingView = null;
    target.iv_loadGif = null;
  }
}
