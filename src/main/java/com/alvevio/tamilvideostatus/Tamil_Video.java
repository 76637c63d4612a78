/*
 * Plain holder of one video, filled field by field by callers such as get_Downloads.
 */
package com.alvevio.tamilvideostatus;

/**
 * One video of a list. Saved videos carry the path of their file in video.
 */
public class Tamil_Video {
    public int id;
    public String name;
    public String full_name;
    public String image;
    public String video;
    public boolean isSaved;
}
