package com.umeng.socialize.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for Umeng's SocializeUtils (the share SDK is not served): file helpers.
 */
public class SocializeUtils {

    /** The file's bytes; an empty array when it is missing or unreadable. */
    public static byte[] File2byte(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException | RuntimeException e) {
            return new byte[0];
        }
    }
}
