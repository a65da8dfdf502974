/*
 * Turns an HTML string into a Spanned. An HtmlTagHandler is configured with the table spans, the
 * link listener and the list indent, and it rewrites the tags. MyHtml then parses the rewritten
 * markup with a WrapperContentHandler around that handler. The builder overload only unpacks
 * HtmlFormatterBuilder's values into the full overload.
 */
package com.elsavan.education.mvp.ui.widget.htmlview;

import android.text.Spanned;

public class HtmlFormatter {

    private HtmlFormatter() {

    }

    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        return formatHtml(builder.getHtml(), builder.getImageGetter(), builder.getClickableTableSpan(), builder.getDrawTableLinkSpan(), builder.getOnClickATagListener(), builder.getIndent(), builder.isRemoveTrailingWhiteSpace());
    }

    public static Spanned formatHtml(String html, MyHtml.ImageGetter imageGetter, ClickableTableSpan clickableTableSpan, DrawTableLinkSpan drawTableLinkSpan, OnClickATagListener onClickATagListener, float indent, boolean removeTrailingWhiteSpace) {
        HtmlTagHandler htmlTagHandler = new HtmlTagHandler();
        htmlTagHandler.setClickableTableSpan(clickableTableSpan);
        htmlTagHandler.setDrawTableLinkSpan(drawTableLinkSpan);
        htmlTagHandler.setOnClickATagListener(onClickATagListener);
        htmlTagHandler.setListIndentPx(indent);
        // Tags are rewritten before parsing, so both the parser and the handler see the rewritten
        // markup rather than the caller's.
        html = htmlTagHandler.overrideTags(html);

        Spanned spanned;
        if (removeTrailingWhiteSpace) {
            spanned = removeHtmlBottomPadding(MyHtml.fromHtml(html, imageGetter, new WrapperContentHandler(htmlTagHandler)));
        } else {
            spanned = MyHtml.fromHtml(html, imageGetter, new WrapperContentHandler(htmlTagHandler));
        }
        return spanned;
    }

    /**
     * Removes unnecessary bottom spaces from String with HTML formatting.
     * @param text
     * @return previous String with no unwanted <code>\n</code> spaces at the end of the Spanned.
     */
    private static Spanned removeHtmlBottomPadding(final Spanned text) {
        if (text == null) {
            return null;
        }

        Spanned result = text;
        // Strips only trailing newlines, one per pass. "Hi\n\n" becomes "Hi", trailing spaces
        // stay, and text made only of newlines ends empty.
        while (result.length() > 0 && result.charAt(result.length() - 1) == '\n') {
            result = (Spanned) result.subSequence(0, result.length() - 1);
        }

        return result;
    }

}
