/*
 * Shows the NAME extra of the starting Intent as the title, then hands the VIDEO extra to a
 * VideoView and starts playback in onCreate.
 */
package com.alvevio.tamilvideostatus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays one video: a URL for an online video, the file's path for a saved one.
 */
public class Video_Action extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_action);

        ((TextView) findViewById(R.id.txt)).setText(getIntent().getStringExtra("NAME"));
        VideoView video = findViewById(R.id.video);
        video.setVideoPath(getIntent().getStringExtra("VIDEO"));
        // Calling start() before the video is prepared is allowed, because VideoView waits until
        // preparation ends and then plays.
        video.start();
    }
}
