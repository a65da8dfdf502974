package com.elsavan.education.mvp.ui.widget.htmlview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows an HTML snippet, parsed through HtmlFormatter, with trailing blank lines
 * removed.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * imageGetter loads the drawables of &lt;img&gt; tags (for example HtmlResImageGetter); null
     * leaves images as placeholders.
     */
    public void setHtml(String html, final Html.ImageGetter imageGetter) {
        MyHtml.ImageGetter getter = null;
        if (imageGetter != null) {
            getter = new MyHtml.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    return imageGetter.getDrawable(source);
                }
            };
        }
        setText(HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(html).setImageGetter(getter)));
    }
}
