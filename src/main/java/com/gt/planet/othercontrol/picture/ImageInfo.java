package com.gt.planet.othercontrol.picture;

/**
 * One picked image: its file, the compressed copy once there is one, and whether it is already
 * in the picked list.
 */
public class ImageInfo {
    public String filePath;
    public String compressPath;
    public boolean compressed;
    public boolean isSelect;
}
