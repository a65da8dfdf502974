package com.elsavan.education.mvp.ui.widget.htmlview;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tag handling on top of android.text.Html: a &lt;span style="font-size:Npx"&gt; sizes its text
 * to N dp, which Html alone ignores. Every tag still goes on to Html afterwards, so colours, bold
 * and paragraphs are Html's own.
 */
public class HtmlTagHandler implements WrapperTagHandler {

    private static final Pattern FONT_SIZE = Pattern.compile("font-size\\s*:\\s*(\\d+(?:\\.\\d+)?)\\s*px");

    /**
     * One entry per open &lt;span&gt;: its size mark, or NO_SIZE when it sets no font size, so
     * closing tags always pair with the right opening one.
     */
    private final Deque<Object> openSpans = new ArrayDeque<>();
    private static final Object NO_SIZE = new Object();

    private ClickableTableSpan clickableTableSpan;
    private DrawTableLinkSpan drawTableLinkSpan;
    private OnClickATagListener onClickATagListener;
    private float listIndentPx;

    public HtmlTagHandler() {

    }

    public void setClickableTableSpan(ClickableTableSpan clickableTableSpan) {
        this.clickableTableSpan = clickableTableSpan;
    }

    public void setDrawTableLinkSpan(DrawTableLinkSpan drawTableLinkSpan) {
        this.drawTableLinkSpan = drawTableLinkSpan;
    }

    public void setOnClickATagListener(OnClickATagListener onClickATagListener) {
        this.onClickATagListener = onClickATagListener;
    }

    public void setListIndentPx(float listIndentPx) {
        this.listIndentPx = listIndentPx;
    }

    /**
     * Rewrites the html before parsing. Every tag this handler needs reaches it unchanged, so only
     * a null html becomes "".
     */
    public String overrideTags(String html) {
        return html == null ? "" : html;
    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes atts) {
        if (!"span".equalsIgnoreCase(tag)) {
            return false;
        }
        if (opening) {
            Object mark = NO_SIZE;
            String style = atts == null ? null : atts.getValue("style");
            if (style != null) {
                Matcher matcher = FONT_SIZE.matcher(style);
                if (matcher.find()) {
                    mark = new FontSize(Math.round(Float.parseFloat(matcher.group(1))));
                    output.setSpan(mark, output.length(), output.length(), Spanned.SPAN_MARK_MARK);
                }
            }
            openSpans.push(mark);
        } else if (!openSpans.isEmpty()) {
            Object mark = openSpans.pop();
            if (mark instanceof FontSize) {
                int start = output.getSpanStart(mark);
                output.removeSpan(mark);
                if (start >= 0 && start < output.length()) {
                    output.setSpan(new AbsoluteSizeSpan(((FontSize) mark).size, true), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return false;
    }

    private static class FontSize {
        final int size;

        FontSize(int size) {
            this.size = size;
        }
    }
}
