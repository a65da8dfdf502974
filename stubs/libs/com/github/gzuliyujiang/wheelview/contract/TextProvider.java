/* Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang), which no registry serves: only the members this app calls. */
package com.github.gzuliyujiang.wheelview.contract;

/** An item that gives its own text to show in a wheel. */
public interface TextProvider {

    String provideText();
}
