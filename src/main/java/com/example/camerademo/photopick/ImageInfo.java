/*
 * A serializable holder for one picked image's path, which PhotoPickActivity returns in an Intent
 * extra.
 */
package com.example.camerademo.photopick;

import java.io.Serializable;

/**
 * 选中的图片
 */
public class ImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    // 图片地址，"file://"加文件路径
    public String path;
}
