package com.huantansheng.easyphotos.engine;

/** Stand-in for the album library's image loader type; this album loads no images. */
public interface ImageEngine {
}
