package com.huantansheng.easyphotos.models.album.entity;

/** Stand-in for the album library's photo: the path of its file. */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
