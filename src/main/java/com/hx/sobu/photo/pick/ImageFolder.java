/*
 * Holds one row of the folder picker: a folder name, how many image paths it has and the path used
 * as its cover, all filled in by buildFolders.
 */
package com.hx.sobu.photo.pick;

public class ImageFolder {
    private String coverPath;
    private String name;
    private int count;

    public String getCoverPath() {
        return coverPath;
    }
    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
}
