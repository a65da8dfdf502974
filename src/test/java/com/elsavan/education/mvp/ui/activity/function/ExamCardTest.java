/*
 * Tests the exam-ticket page and the notice page that leads to it, against the test backend. The
 * ticket tests check the web view's URL and the download button, which writes a PDF into the
 * public Downloads folder. They also check the failure toast when that path is blocked, and the
 * hint dialog that closes the page when no ticket exists. The notice tests start
 * ExamCardTipActivity with a SignUpProcessBean and check that its button counts down and then
 * opens the ticket, or stays locked when the notice was already read.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.elsavan.education.Host;
import com.elsavan.education.R;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: the exam ticket page, its download to Downloads, and the safe-exam notice that leads to it. */
@RunWith(RobolectricTestRunner.class)
public class ExamCardTest {

    /**
     * This is the file name the download saves under; the test checks both the file and the toast
     * naming it.
     */
    private static final String PDF = "成人高等学校招生全国统一考试考生准考证.pdf";

    private static Backend.Student login(String phone) {
        Backend.Student s = Host.backend().addStudent(phone, "Abc12345", "赵六", "430102199505051238");
        Host.login(phone, "Abc12345");
        return s;
    }

    @Test
    public void ticketFromHomeDownloadsToDownloads() throws Exception {
        Backend.Student s = login("13800002701");
        // Setting both numbers gives the student a ticket to download, and the saved PDF must
        // carry this zkzh.
        s.ksh = "24430100027";
        s.zkzh = "430100002701";
        MainActivity main = Host.start(MainActivity.class);
        Host.click(main, R.id.tvExamCard);
        ExamCardActivity card = (ExamCardActivity) Host.next(ExamCardActivity.class);
        assertEquals("准考证", Host.text(card, R.id.tvTitle));
        assertTrue(Host.loadPage(card.mWebView).contains("ks/toapp.html#/zkzxx?head="));
        // Only the second bottom button shows, and it is the download button.
        assertEquals(View.GONE, card.findViewById(R.id.tvBtn1).getVisibility());
        assertEquals("下载准考证", Host.text(card, R.id.tvBtn2));

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), PDF);
        // a folder in the file's place: the file cannot be written, and the page says so
        File blocker = new File(file, "x");
        // Creating a child inside the file's path turns that path into a folder.
        assertTrue(blocker.mkdirs());
        Host.click(card, R.id.tvBtn2);
        Host.waitToast("下载失败，请重试");
        // Deleting the child first and then the folder frees the path for the real download.
        assertTrue(blocker.delete() && file.delete());

        Host.click(card, R.id.tvBtn2);
        Host.waitToast("文件已保存至/内部存储/Download/" + PDF);
        // ISO_8859_1 maps each byte to one char, so the binary PDF reads as text without decode
        // errors.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("zkzh 430100002701"));
    }

    @Test
    public void ticketNotIssuedYetClosesWithTheServersWord() {
        login("13800002702");
        ExamCardActivity card = Host.start(ExamCardActivity.class);
        Host.loadPage(card.mWebView);
        Host.click(card, R.id.tvBtn2);
        // The latest dialog may not be the hint dialog yet, so the check returns it only once it
        // contains the hint text view.
        Dialog hint = Host.waitFor("hint", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvHintContent) != null ? ShadowDialog.getLatestDialog() : null);
        assertEquals("准考证尚未生成，请完成现场确认后再下载", ((android.widget.TextView) hint.findViewById(R.id.tvHintContent)).getText().toString());
        hint.findViewById(R.id.tvEnsure).performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void noticeCountsDownFromLoginsWaitThenLeadsToTicket() {
        login("13800002703");
        Intent intent = new Intent(Host.app(), ExamCardTipActivity.class)
                .putExtra("bean", new SignUpProcessBean(7, "平安应考告知书", 1));
        ExamCardTipActivity tip = Host.start(ExamCardTipActivity.class, intent);
        assertEquals("平安应考告知书", Host.text(tip, R.id.tvTitle));
        assertTrue(Host.loadPage(tip.mWebView).contains("ks/static/kspaykgzs.html?head="));
        // The wait is login's t1 (10 s on the backend replacement), stored as "timetip".
        assertEquals("10s", Host.text(tip, R.id.tvBtn1));
        assertFalse(tip.findViewById(R.id.tvBtn1).isEnabled());
        // Advancing the main looper's clock by 10 s runs the countdown to its end without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("我已认真阅读平安应考告知书", Host.text(tip, R.id.tvBtn1));
        assertTrue(tip.findViewById(R.id.tvBtn1).isEnabled());
        Host.click(tip, R.id.tvBtn1);
        Host.next(ExamCardActivity.class);
        assertTrue(tip.isFinishing());
    }

    @Test
    public void noticeAlreadyReadStaysLocked() {
        login("13800002704");
        Intent intent = new Intent(Host.app(), ExamCardTipActivity.class)
                .putExtra("bean", new SignUpProcessBean(7, "平安应考告知书", 2));
        ExamCardTipActivity tip = Host.start(ExamCardTipActivity.class, intent);
        Host.loadPage(tip.mWebView);
        // Seventy seconds is far past the 10 s wait, so the button would have unlocked by now if
        // it were going to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals("已阅读平安应考告知书", Host.text(tip, R.id.tvBtn1));
        assertFalse(tip.findViewById(R.id.tvBtn1).isEnabled());
    }
}
