// Stand-in for the RichText library: image size constants.
package com.zzhoujay.richtext;

public class ImageHolder {
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;
}
