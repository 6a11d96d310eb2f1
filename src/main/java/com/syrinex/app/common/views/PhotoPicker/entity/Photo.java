/*
 * Value object for one gallery image. Equality and hash ignore the id, so a Photo rebuilt from a
 * saved path with id 0 still matches the gallery entry in contains or remove.
 */
package com.syrinex.app.common.views.PhotoPicker.entity;

/**
 * 相册里的一张图片：MediaStore 里的 id 和文件路径。两张图片路径相同即视为同一张。
 */
public class Photo {

    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        Photo photo = (Photo) o;
        // Two null paths count as equal.
        return path != null ? path.equals(photo.path) : photo.path == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
