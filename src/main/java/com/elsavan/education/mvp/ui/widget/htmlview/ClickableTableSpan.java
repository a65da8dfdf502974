/*
 * Clickable span that carries a table's HTML for its click handling; subclasses supply newInstance
 * so each table can get its own span.
 */
package com.elsavan.education.mvp.ui.widget.htmlview;

import android.text.style.ClickableSpan;

public abstract class ClickableTableSpan extends ClickableSpan {
    protected String tableHtml;

    public void setTableHtml(String tableHtml) {
        this.tableHtml = tableHtml;
    }

    public String getTableHtml() {
        return tableHtml;
    }

    public abstract ClickableTableSpan newInstance();

}
