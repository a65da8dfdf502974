package com.elsavan.education.mvp.ui.widget.htmlview;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Entry point of this package's HTML parsing: android.text.Html does the parsing, with the
 * WrapperContentHandler seeing every tag (and its attributes) first.
 */
public class MyHtml {

    private MyHtml() {

    }

    /**
     * Supplies the drawable for an &lt;img&gt; source. Returning null shows a placeholder box.
     */
    public interface ImageGetter {
        Drawable getDrawable(String source);
    }

    public static Spanned fromHtml(String source, final ImageGetter imageGetter, WrapperContentHandler contentHandler) {
        Html.ImageGetter getter = null;
        if (imageGetter != null) {
            getter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String src) {
                    return imageGetter.getDrawable(src);
                }
            };
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, getter, contentHandler);
        }
        return Html.fromHtml(source, getter, contentHandler);
    }
}
