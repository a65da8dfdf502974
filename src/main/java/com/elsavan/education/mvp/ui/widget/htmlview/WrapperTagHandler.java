package com.elsavan.education.mvp.ui.widget.htmlview;

import android.text.Editable;

import org.xml.sax.Attributes;

/**
 * Like Html.TagHandler, but it also receives the tag's attributes. Returning true stops any
 * further handling of the tag.
 */
public interface WrapperTagHandler {
    /**
     * Allows you to do custom handling of an HTML tag.
     *
     * @param opening true if an opening tag (ie. <b> ),
     *                false if a closing tag (ie. </b> ).
     * @param tag     The tag name (ie. b).
     * @param output  The output as HTML. View above in {@link android.text.Html.TagHandler}
     *                what you can do with this.
     * @param atts    The html attributes.
     * @return If true, this will tell the parser not to continue.
     * If false, this will tell the parser to continue.
     */
    boolean handleTag(final boolean opening, final String tag, final Editable output, final Attributes atts);
}
