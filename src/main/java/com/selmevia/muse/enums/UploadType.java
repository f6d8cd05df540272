package com.selmevia.muse.enums;

/**
 * Which picture or video an upload is for.
 */
public enum UploadType {
    场地封面图, 场地视频, 身份证正面, 身份证反面, 护照
}
