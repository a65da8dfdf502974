/*
 * Covers UserImageActivity's three start modes, selected by the status passed to open: 3 uploads
 * an album pick, 1 shows the cached avatar full size, and 2 takes a camera shot. The pick helper
 * walks through the image selector by hand. It takes the selector intent the screen started and
 * builds ImageSelectorActivity from it. It then answers the selector's own request as the camera
 * or the gallery would and feeds the selector's result back to the screen. The selector helper
 * drains the screen's started-for-result queue, so each start can be fetched only once. The image
 * helper writes black PNGs of a given size, used as gallery pictures, camera shots and cached
 * avatars.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.elsavan.education.Host;
import com.elsavan.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserImageTest {

    @Test
    public void albumPickIsCroppedSquareAndUploadedAsAvatar() throws Exception {
        Host.backend().addStudent("13800001501", "Abc12345", "吴一", "430102199405056617");
        Host.login("13800001501", "Abc12345");
        // Writes an 8 x 8 cached avatar whose deletion after a successful upload is checked at the
        // end.
        File cached = image(new File(Host.app().getCacheDir(), "default_userIcon.jpg"), 8, 8);
        UserImageActivity screen = open(3);
        // In status 3 the screen starts in its uploading state: upload title, loading view shown
        // and zoom view hidden.
        assertEquals("图片上传中", Host.text(screen, R.id.tvTitle));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_loadingView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_imgzoom).getVisibility());
        // The gallery hands back a picture of 40 x 20.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Lets the shadow content resolver serve the 40 x 20 PNG when the gallery's content URI is
        // opened.
        shadowOf(Host.app().getContentResolver()).registerInputStream(picture,
                new FileInputStream(image(new File(Host.app().getFilesDir(), "gallery.png"), 40, 20)));
        // In album mode the selector is expected to start a chooser; the answer carries the
        // gallery URI as its data.
        String picked = pick(screen, Intent.ACTION_CHOOSER, new Intent().setData(picture));
        // The screen finishes once the upload has ended, so waitFor polls for that.
        Host.waitFor("upload", () -> screen.isFinishing());
        byte[] avatar = Host.backend().student("13800001501").avatar;
        BufferedImage b = ImageIO.read(new ByteArrayInputStream(avatar));
        // The 40 x 20 picture comes back as 20 x 20, so the square crop is sized by the shorter
        // side.
        assertEquals(20, b.getWidth());
        assertEquals(20, b.getHeight());
        // The file the selector produced must be deleted after upload.
        assertFalse(new File(picked).exists());
        assertFalse(cached.exists());
    }

    @Test
    public void viewShowsCachedAvatarCameraShotRefusedAndCancelCloses() throws Exception {
        // Sets up the backend without seeding or logging in a student, so later server calls carry
        // no valid login.
        Host.backend();
        image(new File(Host.app().getCacheDir(), "default_userIcon.jpg"), 30, 30);
        UserImageActivity view = open(1);
        assertEquals("查看大图", Host.text(view, R.id.tvTitle));
        ImageView zoom = view.findViewById(R.id.iv_imgzoom);
        assertEquals(View.VISIBLE, zoom.getVisibility());
        // A width of 30 shows that the bitmap on screen was decoded from the 30 x 30 cached file.
        assertEquals(30, ((BitmapDrawable) zoom.getDrawable()).getBitmap().getWidth());
        // View mode must not start the image selector at all.
        assertNull(selector(view));

        // Not logged in: the server refuses the camera shot.
        UserImageActivity camera = open(2);
        // A null answer makes pick play the camera and write a 24 x 32 shot to the requested
        // output URI.
        String picked = pick(camera, MediaStore.ACTION_IMAGE_CAPTURE, null);
        Host.waitToast("头像设置失败，请重试");
        assertTrue(camera.isFinishing());
        // The picked file is deleted even when the upload is refused.
        assertFalse(new File(picked).exists());

        UserImageActivity album = open(3);
        // Cancelling the selector must finish the album screen without any upload.
        shadowOf(album).receiveResult(selector(album), Activity.RESULT_CANCELED, null);
        assertTrue(album.isFinishing());
    }

    private static UserImageActivity open(int status) {
        UserImageActivity.startUserImageActivity(Host.app(), status);
        // Host.next returns the activity that the static starter launched.
        return (UserImageActivity) Host.next(UserImageActivity.class);
    }

    /**
     * Goes through the image selector: expects it to start the given action, answers it as the
     * camera (writing a 24 x 32 shot to the output) or the gallery would, hands the selector's
     * result back to the screen and returns the picked file.
     */
    private static String pick(UserImageActivity screen, String action, Intent answer) throws Exception {
        Intent selector = selector(screen);
        ImageSelectorActivity selectorScreen = Robolectric.buildActivity(ImageSelectorActivity.class, selector).setup().get();
        // Once set up, the selector immediately starts its camera or gallery request for a result.
        ShadowActivity.IntentForResult asked = shadowOf(selectorScreen).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        if (answer == null) {
            Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The first path segment of the output URI picks the directory: "cache" maps to the
            // app cache dir and anything else to the external cache dir. The file name is the
            // URI's last segment.
            File dir = out.getPathSegments().get(0).equals("cache") ? Host.app().getCacheDir() : Host.app().getExternalCacheDir();
            image(new File(dir, out.getLastPathSegment()), 24, 32);
        }
        // Answers the selector's request with OK and either the gallery intent or null (the camera
        // case, where the file was already written).
        shadowOf(selectorScreen).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        assertEquals(Activity.RESULT_OK, shadowOf(selectorScreen).getResultCode());
        Intent result = shadowOf(selectorScreen).getResultIntent();
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, result);
        // The selector reports its picks under "select_result"; only the first path is returned.
        ArrayList<String> paths = result.getStringArrayListExtra("select_result");
        return paths.get(0);
    }

    /** The image selector's start, if the screen asked for it (other starts are dropped). */
    private static Intent selector(Activity screen) {
        ShadowActivity.IntentForResult r;
        // Each getNextStartedActivityForResult call removes the entry it returns. Non-selector
        // starts are therefore dropped here, and a second call for the same screen no longer finds
        // the selector.
        while ((r = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            if (ImageSelectorActivity.class.getName().equals(r.intent.getComponent().getClassName())) {
                return r.intent;
            }
        }
        // Null when the screen started no selector, which the view-mode test relies on.
        return null;
    }

    private static File image(File file, int width, int height) throws Exception {
        // Creates the parent directory first, since the external cache or files dir may not exist
        // yet under Robolectric.
        file.getParentFile().mkdirs();
        // A new TYPE_INT_RGB image has all pixels zero, so only the size carries meaning.
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(img, "png", file);
        return file;
    }
}
