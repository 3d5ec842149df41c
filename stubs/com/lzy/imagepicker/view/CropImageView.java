// Stand-in for the ImagePicker library: only the crop frame shapes are needed (the stand-in picker does not crop).
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
