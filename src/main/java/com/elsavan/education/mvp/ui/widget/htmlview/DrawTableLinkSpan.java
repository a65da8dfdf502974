package com.elsavan.education.mvp.ui.widget.htmlview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Stands in the text where a table was: draws a short link text instead of the table.
 */
public class DrawTableLinkSpan extends ReplacementSpan {

    protected String tableLinkText = "[表格]";

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(tableLinkText);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(tableLinkText, x, y, paint);
    }
}
