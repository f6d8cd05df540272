package com.selmevia.muse.publish.helper;

/**
 * 发布相关工具类
 * */
public class PublishHelper {
}
