/*
 * Stores strings in the app's default SharedPreferences and rebuilds the saved-video list from
 * them and from the public Downloads folder. get_Downloads joins the "**"-separated ids kept under
 * DOWNLOADED with files named id_fullname, the form add_id_with_name builds. A video therefore
 * shows only once both its file exists and its id has been written with putstr. Tamil_Video
 * objects built here carry the file's absolute path, which Video_Action can play directly.
 */
package com.alvevio.tamilvideostatus;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;

import java.io.File;
import java.util.ArrayList;

/**
 * Static helpers for saved videos and the app's default SharedPreferences.
 */
public class My_Utility {

    /**
     * File name of a saved video in the public Downloads folder.
     */
    public static String add_id_with_name(String full_name, int id) {
        // For example, id 7 and "Song A.mp4" give "7_Song A.mp4", which get_Downloads finds again
        // by the prefix "7_".
        return id + "_" + full_name;
    }

    public static Spanned html_decode(String text) {
        // Entities are turned back into text, for example "&amp;" into "&".
        return Html.fromHtml(text);
    }

    public static void putstr(String key, String value, Context con) {
        // commit() writes synchronously, so a getstr right after this call already sees the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(con).edit().putString(key, value).commit();
    }

    /**
     * A key never stored gives "".
     */
    public static String getstr(String key, Context con) {
        return PreferenceManager.getDefaultSharedPreferences(con).getString(key, "");
    }

    /**
     * Saved videos in the order of the DOWNLOADED preference ("id**" each). An id whose file is
     * not in the public Downloads folder, and a file whose id is not listed, are left out.
     */
    public static ArrayList<Tamil_Video> get_Downloads(Context con) {
        ArrayList<Tamil_Video> list = new ArrayList<>();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // list() gives null when the folder is missing or unreadable, and that case returns an
        // empty list.
        String[] files = dir.list();
        if (files == null) {
            return list;
        }
        // Ids are walked in stored order, which fixes the order of the result. split drops
        // trailing empty strings, so "7**5**12**" gives 7, 5 and 12. An empty preference gives one
        // "", which the isEmpty check below skips.
        for (String id : getstr("DOWNLOADED", con).split("\\*\\*")) {
            for (String file : files) {
                // The "_" after the id keeps id 1 from matching "11_Eleven.mp4". An id listed
                // twice adds its video twice.
                if (!id.isEmpty() && file.startsWith(id + "_")) {
                    Tamil_Video vid = new Tamil_Video();
                    // A non-numeric id throws NumberFormatException here.
                    vid.id = Integer.parseInt(id);
                    vid.full_name = file.substring(id.length() + 1);
                    int dot = vid.full_name.lastIndexOf('.');
                    // dot > 0 strips only a real extension, so "Song A.mp4" becomes "Song A" while
                    // a name like ".mp4" is kept whole.
                    vid.name = dot > 0 ? vid.full_name.substring(0, dot) : vid.full_name;
                    vid.video = new File(dir, file).getAbsolutePath();
                    vid.isSaved = true;
                    list.add(vid);
                }
            }
        }
        return list;
    }
}
