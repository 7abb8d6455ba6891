package com.gt.planet.othercontrol.localalbur;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state between LocalAlbum and the screens that open it: how many images the caller
 * already holds, the images checked in the album, and whether the album closed with a choice.
 */
public class LocalImageHelper {

    private static final LocalImageHelper INSTANCE = new LocalImageHelper();

    private final List<LocalFile> checkedItems = new ArrayList<>();
    private int currentSize;
    private boolean resultOk;

    public static LocalImageHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The checked images; callers clear it once they have read it.
     */
    public List<LocalFile> getCheckedItems() {
        return checkedItems;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public boolean isResultOk() {
        return resultOk;
    }

    public void setResultOk(boolean resultOk) {
        this.resultOk = resultOk;
    }

    /**
     * An image of the device gallery: its content URI and its file path.
     */
    public static class LocalFile {
        private final String thumbnailUri;
        private final String path;

        public LocalFile(String thumbnailUri, String path) {
            this.thumbnailUri = thumbnailUri;
            this.path = path;
        }

        public String getThumbnailUri() {
            return thumbnailUri;
        }

        public String getPath() {
            return path;
        }
    }
}
