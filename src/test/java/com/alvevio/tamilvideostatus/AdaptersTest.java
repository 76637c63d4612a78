/*
 * Robolectric tests for the main list adapter CustomList_Recycke and the suggestion adapter
 * CustomList_Recycke_Sugg, each attached to a started Downloads screen. videos builds fake
 * entries, and each test binds holders by hand, clicks a row and checks the Intent it starts for
 * Video_Action. The first test also checks ad rows, native ad views and thumbnail loading, and the
 * second checks card sizing.
 */
package com.alvevio.tamilvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvevio.tamilvideostatus.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Entry i gets id 100 + i, the name "Video i", that name plus ".mp4" and a localhost URL. For
     * example, i = 2 gives id 102 and "Video 2.mp4", as the second test expects.
     */
    static ArrayList<Tamil_Video> videos(int count, String image) {
        ArrayList<Tamil_Video> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Tamil_Video vid = new Tamil_Video();
            vid.id = 100 + i;
            vid.name = "Video " + i;
            vid.full_name = vid.name + ".mp4";
            vid.image = image;
            vid.video = "http://localhost/" + i + ".mp4";
            list.add(vid);
        }
        return list;
    }

    @Test
    public void mainListShowsNamesAdsEveryFifteenthRowAndOpensVideos() throws Exception {
        // The file name holds "&" and the URL below escapes it as "&amp;", so the thumbnail wait
        // further down succeeds only if the adapter decodes the image string before loading it.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a&b.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 8x8 PNG gives Picasso something it can decode into a BitmapDrawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Downloads screen = DownloadsTest.start();
        RecyclerView list = screen.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(screen));
        CustomList_Recycke adapter = new CustomList_Recycke(screen,
                videos(31, "file://" + png.getAbsolutePath().replace("&", "&amp;")));
        // The native ad is loaded before binding. After that the native container holds exactly
        // one child at every bound position, so reusing the holder never stacks a second ad view.
        Utils.loadNativeFb(screen);

        // A single holder created for position 0's view type is rebound to every position, as a
        // recycled row would be.
        CustomList_Recycke.MyViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        // One holder, as RecyclerView recycles it: ad rows 15 and 30, data rows 16 and 0.
        for (int position : new int[] {15, 16, 30, 0}) {
            adapter.bindViewHolder(holder, position);
            // Ad rows fall on 15 and 30 but not on 0, and they still show their own entry's title.
            // This means an ad does not shift later positions in the list.
            boolean ad = position == 15 || position == 30;
            assertEquals("Video " + position, holder.title.getText().toString());
            assertEquals(ad ? View.VISIBLE : View.GONE, holder.cardAds.getVisibility());
            assertEquals(ad ? View.VISIBLE : View.GONE, holder.linearNative.getVisibility());
            assertEquals(1, holder.linearNative.getChildCount());
        }
        // Picasso loads the thumbnail off the main thread, so the test must pump the looper until
        // the drawable arrives.
        DownloadsTest.waitUntil(() -> holder.thumb_imge.getDrawable() instanceof BitmapDrawable);

        // The last position bound was 0, so the click opens the entry with id 100.
        holder.rowitem.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Video_Action.class.getName(), intent.getComponent().getClassName());
        assertEquals(100, intent.getIntExtra("ID", -1));
        assertEquals("Video 0", intent.getStringExtra("NAME"));
        assertEquals("Video 0.mp4", intent.getStringExtra("FULLNAME"));
        assertEquals("http://localhost/0.mp4", intent.getStringExtra("VIDEO"));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void suggestionCardsTakeTheirSizeFromTheScreenAndReplaceIt() throws Exception {
        Downloads screen = DownloadsTest.start();
        RecyclerView list = screen.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(screen, LinearLayoutManager.HORIZONTAL, false));
        CustomList_Recycke_Sugg adapter = new CustomList_Recycke_Sugg(screen, videos(3, null));
        CustomList_Recycke_Sugg.MyViewHolder holder = adapter.createViewHolder(list, 0);
        // Position 2 is the entry with id 102, which the click below must pass on.
        adapter.bindViewHolder(holder, 2);
        assertEquals(490, holder.rowitem.getLayoutParams().height);
        assertEquals(720, holder.rowitem.getLayoutParams().width);

        holder.rowitem.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(102, intent.getIntExtra("ID", -1));
        assertEquals("Video 2.mp4", intent.getStringExtra("FULLNAME"));
        // A suggestion click also finishes the screen that showed it.
        assertTrue(screen.isFinishing());
    }
}
