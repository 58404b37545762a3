/*
 * Holds the path string of an uploaded image.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ImageUploadEntity implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }
}
