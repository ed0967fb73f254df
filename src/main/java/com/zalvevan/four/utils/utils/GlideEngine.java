/*
 * Implements the album library's ImageEngine interface without adding any methods or state of its
 * own.
 */
package com.zalvevan.four.utils.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
