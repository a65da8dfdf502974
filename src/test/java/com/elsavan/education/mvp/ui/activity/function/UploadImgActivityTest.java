/*
 * Covers the photo upload page. A test ContentProvider answers MediaStore queries, so a gallery
 * pick resolves to a file the test wrote. Each pick goes through choose, which answers the
 * ACTION_PICK intent with a MediaStore Uri. The page then prepares the photo and uploads it, and
 * the tests read what the backend stored. Reviews set through the backend change what the page
 * shows when it is reopened.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the certificate photo, picked from the gallery, compressed, checked, uploaded and reviewed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadImgActivityTest {

    /** The gallery's MediaStore: answers the DATA column of a picked image (its path is the Uri's last segment, encoded). */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Whatever the projection, one row holding only the DATA column is returned;
            // getLastPathSegment decodes the segment that choose appended, giving back the file's
            // absolute path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{uri.getLastPathSegment()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private String phone;
    private File dir;

    @Before
    public void setUp() {
        Host.backend();
        phone = Fn.student();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The provider is created under the authority "media", the one MediaStore Uris use, so
        // queries on EXTERNAL_CONTENT_URI reach Gallery.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        // Pictures to be picked are written under this folder in the app's files dir.
        dir = new File(Host.app().getFilesDir(), "gallery");
    }

    /** Taps the photo, and answers the gallery with the picked image. */
    private static void choose(Activity a, File img) {
        Host.click(a, R.id.ivImgFile);
        ShadowActivity.IntentForResult pick = Host.waitFor("gallery", () -> shadowOf(a).getNextStartedActivityForResult());
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // appendPath encodes the slashes of the absolute path, so the whole path becomes a single
        // last segment, which Gallery.query returns decoded.
        Uri picked = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(img.getAbsolutePath()).build();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void photoPickedCompressedUploadedThenReviewed() throws Exception {
        MainActivity main = Fn.home();
        UploadImgActivity a = Fn.open(main, R.id.tvUploadImg, UploadImgActivity.class);
        Host.waitFor("page", () -> Fn.shown(a, R.id.tvUpload));
        assertFalse(Fn.shown(a, R.id.llImgStatus));
        Host.click(a, R.id.tvUpload);
        assertEquals("请先选择照片", Host.toast());

        File img = Fn.jpeg(new File(dir, "me.jpg"), 600, 800, 0);
        // 600x800 has the same 3:4 portrait shape as 240x320 while the file stays over 20 KB, so
        // the page must reduce it before upload.
        assertTrue(img.length() > 20 * 1024);
        choose(a, img);
        Host.waitFor("prepared photo", () -> a.findViewById(R.id.ivImgFile).getBackground() == null);
        Host.click(a, R.id.tvUpload);
        Host.waitToast("上传成功");
        // After upload the page shows the pending state and the status row, which was hidden
        // before any upload.
        Host.waitFor("pending", () -> "待审核".equals(Host.text(a, R.id.tvImgStatus)) && Fn.shown(a, R.id.llImgStatus));

        assertSent240x320();

        // the same photo again is refused before it is sent
        Host.click(a, R.id.tvUpload);
        assertEquals("图片选择重复，请重新选择", Host.toast());

        // Review state "-1" with a remark makes the reopened page show the refused state and the
        // remark, and offer the upload button again.
        Host.backend().review(phone, "photo", "-1", "背景不是白色");
        UploadImgActivity refused = Fn.open(main, R.id.tvUploadImg, UploadImgActivity.class);
        Host.waitFor("refused", () -> "审核不通过".equals(Host.text(refused, R.id.tvImgStatus)));
        assertEquals("背景不是白色", Host.text(refused, R.id.tvImgMark));
        assertTrue(Fn.shown(refused, R.id.tvUpload));

        Host.backend().review(phone, "photo", "1", "");
        Fn.run(1100);
        UploadImgActivity passed = Fn.open(main, R.id.tvUploadImg, UploadImgActivity.class);
        Host.waitFor("passed", () -> "审核通过".equals(Host.text(passed, R.id.tvImgStatus)));
        // Once the photo has passed review, the upload section is hidden and tapping the photo
        // only shows a toast.
        assertFalse(Fn.shown(passed, R.id.llUpload));
        Host.click(passed, R.id.ivImgFile);
        assertEquals("证件已通过", Host.toast());
    }

    /** The uploaded photo, as the server keeps it, is a 240x320 JPEG of at most 20 KB. */
    private void assertSent240x320() throws Exception {
        Map<String, String> photo = Host.backend().student(phone).photo;
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // The stored filePath is a URL; the file is read one byte at a time until read returns -1.
        try (InputStream in = new URL(photo.get("filePath")).openStream()) {
            for (int c = in.read(); c >= 0; c = in.read()) {
                bytes.write(c);
            }
        }
        byte[] sent = bytes.toByteArray();
        // 20 * 1024 is 20480 bytes, the most the sent JPEG may hold.
        assertTrue(sent.length <= 20 * 1024);
        Bitmap b = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertEquals(240 + "x" + 320, b.getWidth() + "x" + b.getHeight());
    }

    @Test
    public void photoNotPortraitIsRefusedAndOneOverTheSizeIsScaledFirst() throws Exception {
        UploadImgActivity a = Fn.open(Fn.home(), R.id.tvUploadImg, UploadImgActivity.class);
        Host.waitFor("page", () -> Fn.shown(a, R.id.tvUpload));

        // 80x60 is landscape, so the page refuses it with a ratio toast and keeps nothing: the
        // next upload tap still asks for a photo, and the backend photo record stays empty.
        File wide = Fn.jpeg(new File(dir, "wide.jpg"), 80, 60, 0);
        choose(a, wide);
        Host.waitToast("照片比例不符合");

        Host.click(a, R.id.tvUpload);
        assertEquals("请先选择照片", Host.toast());
        assertTrue(Host.backend().student(phone).photo.isEmpty());

        // 20,300 bytes: under Luban's 20 KB threshold, so left as it is; its size is judged only
        // once it is scaled and compressed
        File big = Fn.jpeg(new File(dir, "big.jpg"), 60, 80, 20300);
        choose(a, big);
        Host.waitFor("prepared photo", () -> a.findViewById(R.id.ivImgFile).getBackground() == null);
        Host.click(a, R.id.tvUpload);
        Host.waitToast("上传成功");
        // Even a 60x80 source ends up as 240x320, so the page scales to a fixed size rather than
        // only shrinking.
        assertSent240x320();
    }
}
