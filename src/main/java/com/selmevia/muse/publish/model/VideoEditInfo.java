/*
 * Serializable pair of a path and a time value; toString prints both and puts quotes around the
 * numeric time too.
 */
package com.selmevia.muse.publish.model;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {

    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
