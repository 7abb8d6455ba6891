// Stand-in for com.lzy.imagepicker.view.CropImageView (lzy ImagePicker, not served): only its
// crop-frame shape, which the app sets on ImagePicker.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        CIRCLE
    }
}
