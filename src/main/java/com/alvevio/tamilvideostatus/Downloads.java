/*
 * Lists the downloaded videos. onCreate switches to immersive full screen and shows ads. It then
 * builds a Picasso instance with an Offline_Video_Handler, which the list adapters share through
 * static fields, and starts LOAD_DATA on the thread pool. LOAD_DATA reads the downloads with
 * My_Utility.get_Downloads in the background. Back on the main thread it either installs a
 * CustomList_Recycke_Download adapter or shows the retry panel, whose button runs LOAD_DATA again.
 * Immersive mode is reapplied whenever the bars reappear or the window regains focus.
 */
package com.alvevio.tamilvideostatus;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.alvevio.tamilvideostatus.utils.Utils;

import java.util.ArrayList;

public class Downloads extends AppCompatActivity {

    CustomList_Recycke_Download cus_adapter;
    RecyclerView recyclerView;
    /**
     * Written by LOAD_DATA on a background thread and read in onPostExecute; AsyncTask makes the
     * background result visible to the main thread.
     */
    ArrayList<Tamil_Video> vid_list;
    /**
     * Set by hide(), which onCreate calls first, so onWindowFocusChanged compares against the real
     * SDK level.
     */
    private int currentApiVersion;
    /**
     * Static so adapters can reach it as Downloads.offline_picasso_instance. It is replaced on
     * every onCreate of this activity, and the instance it replaces is shut down.
     */
    public static Picasso offline_picasso_instance;
    /**
     * Request handler registered on offline_picasso_instance; it is replaced together with that
     * instance on every onCreate.
     */
    public static Offline_Video_Handler offline_video;
    Button try_again;
    LinearLayout tryagain_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hide();
        setContentView(R.layout.activity_downloads);

        Utils.showFullScreen(getApplication());
        Utils.loadBanner(findViewById(R.id.llAdView), getApplicationContext());

        offline_video = new Offline_Video_Handler();
        if (offline_picasso_instance != null) {
            offline_picasso_instance.shutdown();
        }
        // addRequestHandler lets this Picasso resolve the offline-scheme URIs the adapters build,
        // and the application context keeps the static instance from holding on to this activity.
        offline_picasso_instance = new Picasso.Builder(this.getApplicationContext()).addRequestHandler(offline_video).build();

        tryagain_layout= findViewById(R.id.tryagain_layout);
        try_again= findViewById(R.id.try_again);
        // Retry reruns the whole load, and each successful run installs a fresh adapter and layout
        // manager.
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LOAD_DATA().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        recyclerView= findViewById(R.id.list);

        new LOAD_DATA().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Only API 19 and above get the immersive sticky flags; older devices keep the normal system
     * bars.
     */
    private void hide() {
        currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            // Re-apply immersive mode whenever the system bars become visible again
            final View decorView = getWindow().getDecorView();
            decorView
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                        }
                    });
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies only on gaining focus, for example after a dialog closes or the user returns
        // to the app.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }




    /**
     * The String params are never read. goterror tells onPostExecute whether the load threw.
     */
    private class LOAD_DATA extends AsyncTask<String,Void,Void> {
        ArrayList<Tamil_Video> tmp_vid;
        boolean goterror=false;
        @Override
        protected Void doInBackground(String... params) {
            try {
                // Any exception is logged under the tag TAMIL and turned into the retry panel
                // rather than a crash.
                vid_list=My_Utility.get_Downloads(Downloads.this);
            }catch (Exception e){
                Log.d("TAMIL",""+e);
                goterror=true;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Void result) {
            if(!isCancelled()) {
                if(goterror){
                    // Leaves the views alone once the activity is finishing.
                    if(!isFinishing()) {
                        tryagain_layout.setVisibility(View.VISIBLE);
                    }
                }else if(vid_list!=null && vid_list.size()>0) {
                    tryagain_layout.setVisibility(View.GONE);
                    cus_adapter=new CustomList_Recycke_Download(Downloads.this,vid_list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(Downloads.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(cus_adapter);

                    // tmp_vid is not assigned anywhere in this class, so this sets vid_list to
                    // null, while the adapter keeps its own reference to the loaded list.
                    vid_list=tmp_vid;
                    // onLoadMore is empty, so reaching the scroll threshold loads nothing more;
                    // the whole download list arrives in the single get_Downloads call.
                    recyclerView.addOnScrollListener(new Endless_Scroll(layoutManager) {
                        @Override
                        public void onLoadMore(int page, int totalItemsCount) {
                        }
                    });

                }else{
                    if(!isFinishing()) {
                        tryagain_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
