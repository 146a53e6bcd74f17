package com.zenvolin.model;

import java.io.File;
import java.io.Serializable;

/**
 * A file from the device's storage. Gallery and music lists fill filePath and fileName; forwarding
 * fills file. Serializable, since a list of them goes to GalleryImageViewActivity in an Intent.
 */
public class FileModel implements Serializable {

    private File file;
    private String filePath;
    private String fileName;
    /**
     * A Constants.FileType value as text, for example "3" for a video.
     */
    private String fileType;
    /**
     * Whether the user has ticked this file in a list.
     */
    private boolean selected;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
