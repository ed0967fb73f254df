package com.huantansheng.easyphotos.engine;

/** Stand-in for the album's image loader type. */
public interface ImageEngine {
}
