package com.zalvevan.four.utils.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/** The image loader handed to the album; the album stand-in asks it for nothing. */
public class GlideEngine implements ImageEngine {
}
