// Stand-in for the yzq zxing scanner library (com.yzq.zxinglibrary) written for this app.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/** Scanner settings, passed to CaptureActivity as the "zxingConfig" extra. */
public class ZxingConfig implements Serializable {
    private boolean showAlbum = true;

    /** Whether the scanner offers picking a code image from the album (the stand-in has none). */
    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }
}
