// Stand-in for the ImagePicker library: one picked image, by the path of its file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
