/*
 * Lets Picasso show thumbnails of saved videos. Requests whose URI scheme is SCHEME_VIDEO are
 * answered with a frame that MediaMetadataRetriever reads from the file at the URI's path, and the
 * result is reported as loaded from disk.
 */
package com.alvevio.tamilvideostatus;

import android.media.MediaMetadataRetriever;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * Answers SCHEME_VIDEO + ":" + path URIs with a frame of the video file at that path.
 */
public class Offline_Video_Handler extends RequestHandler {

    public static final String SCHEME_VIDEO = "video";

    @Override
    public boolean canHandleRequest(Request data) {
        return SCHEME_VIDEO.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(request.uri.getPath());
            // getFrameAtTime() with no time asks for any representative frame.
            return new Result(retriever.getFrameAtTime(), Picasso.LoadedFrom.DISK);
        } finally {
            // Runs even when setDataSource throws.
            retriever.release();
        }
    }
}
