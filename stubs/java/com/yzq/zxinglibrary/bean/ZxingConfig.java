// Stand-in for the yzq zxing library's scanner settings (com.yzq.zxinglibrary, not served).
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Keeps only three settings and, unlike the library's class, has no getters for them.
 */
public class ZxingConfig implements Serializable {

    private int reactColor;
    private int scanLineColor;
    private boolean fullScreenScan = true;

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
