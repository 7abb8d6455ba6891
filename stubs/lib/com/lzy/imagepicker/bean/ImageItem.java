// Stand-in for com.lzy.imagepicker.bean.ImageItem (lzy ImagePicker, not served): a picked
// picture; the app only declares a list of them and reads nothing from one.
package com.lzy.imagepicker.bean;

public class ImageItem {
}
