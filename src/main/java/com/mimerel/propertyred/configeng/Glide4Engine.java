package com.mimerel.propertyred.configeng;

import com.zhongjh.common.engine.ImageEngine;

/**
 * The image engine handed to the picker (MultiMediaSetting); pictures load with Glide 4.
 * The picker asks it for nothing it draws itself.
 */
public class Glide4Engine implements ImageEngine {
}
