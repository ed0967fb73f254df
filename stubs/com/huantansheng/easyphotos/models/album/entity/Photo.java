package com.huantansheng.easyphotos.models.album.entity;

/** Stand-in for the album's photo. */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
