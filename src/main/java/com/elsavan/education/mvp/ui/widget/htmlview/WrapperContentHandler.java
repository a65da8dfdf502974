package com.elsavan.education.mvp.ui.widget.htmlview;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Puts a WrapperTagHandler in front of android.text.Html's own parser. Html calls handleTag for
 * the first tag it does not know (the document's &lt;html&gt;); at that point this object takes
 * the reader's ContentHandler and puts itself in its place. From then on every element goes to the
 * WrapperTagHandler first, with its attributes, and on to Html unless the handler returns true.
 */
public class WrapperContentHandler implements ContentHandler, Html.TagHandler {

    private final WrapperTagHandler mWrapperTagHandler;
    private ContentHandler mContentHandler;
    private Editable mOutput;

    public WrapperContentHandler(WrapperTagHandler wrapperTagHandler) {
        this.mWrapperTagHandler = wrapperTagHandler;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (mContentHandler == null) {
            mOutput = output;
            mContentHandler = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        mContentHandler.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        mContentHandler.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        mContentHandler.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        mContentHandler.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        mContentHandler.endPrefixMapping(prefix);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        if (!mWrapperTagHandler.handleTag(true, localName, mOutput, atts)) {
            mContentHandler.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (!mWrapperTagHandler.handleTag(false, localName, mOutput, null)) {
            mContentHandler.endElement(uri, localName, qName);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        mContentHandler.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        mContentHandler.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        mContentHandler.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        mContentHandler.skippedEntity(name);
    }
}
