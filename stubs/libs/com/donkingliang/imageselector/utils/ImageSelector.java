/* Stand-in for ImageSelector (com.donkingliang.imageselector), which no registry serves: only the members this app calls. */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Picks one image, from the camera or the gallery, through {@link ImageSelectorActivity}. The
 * caller's onActivityResult gets RESULT_OK with the picked file's path as the only element of the
 * ArrayList&lt;String&gt; extra {@link #SELECT_RESULT}, or RESULT_CANCELED without data.
 */
public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {

        private boolean crop;
        private float cropRatio = 1f;
        private boolean onlyTakePhoto;
        private boolean useCamera;

        /** Crops the picked image, centred, to the crop ratio. */
        public ImageSelectorBuilder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        /** Width / height of the crop. */
        public ImageSelectorBuilder setCropRatio(float ratio) {
            this.cropRatio = ratio;
            return this;
        }

        /** Opens the camera straight away instead of the gallery. */
        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        /** Offers the camera next to the gallery. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        /** Nothing to set: one image is picked either way. */
        public ImageSelectorBuilder setSingle(boolean single) {
            return this;
        }

        /** Nothing to set: the gallery app offers its own preview. */
        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_CROP, crop);
            intent.putExtra(ImageSelectorActivity.EXTRA_CROP_RATIO, cropRatio);
            intent.putExtra(ImageSelectorActivity.EXTRA_ONLY_TAKE_PHOTO, onlyTakePhoto);
            intent.putExtra(ImageSelectorActivity.EXTRA_USE_CAMERA, useCamera);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
