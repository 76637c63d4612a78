/*
 * Robolectric tests for the Downloads screen, which lists saved videos through My_Utility. save
 * creates an empty file in the public Downloads folder and sets the DOWNLOADED preference. start
 * launches the activity and pumps the main looper until the list has rows or the try-again view
 * shows. The tests cover list order, the banner ad, the empty state with its retry, delete
 * confirmation, frame thumbnails and playback through Video_Action.
 */
package com.alvevio.tamilvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /** Runs the clock and main looper until done holds: LOAD_DATA and Picasso work on their own threads. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms real sleep plus 10 ms of looper time, about
        // five seconds in all. The final assert makes a timeout fail the test instead of letting
        // it go on.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each call overwrites DOWNLOADED, so only the last call's value counts. Earlier calls pass ""
     * just to create their files.
     */
    static File save(String name, String downloaded) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The folder may not exist yet in a fresh test environment. Only the file's name matters
        // to get_Downloads, so an empty file is enough.
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        My_Utility.putstr("DOWNLOADED", downloaded, RuntimeEnvironment.getApplication());
        return file;
    }

    static Downloads start() throws InterruptedException {
        // Each test has a new application: an earlier test's instance is not this one's to shut down.
        Downloads.offline_picasso_instance = null;
        Downloads screen = Robolectric.buildActivity(Downloads.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        View tryAgain = screen.findViewById(R.id.tryagain_layout);
        // Either condition means loading has finished, whether it found videos or found none.
        waitUntil(() -> list.getChildCount() > 0 || tryAgain.getVisibility() == View.VISIBLE);
        return screen;
    }

    static String rowText(Downloads screen, int row) {
        RecyclerView list = screen.findViewById(R.id.list);
        // The child index equals the list position only while all rows fit on screen, which holds
        // for the few rows these tests save.
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt)).getText().toString();
    }

    @Test
    public void listsSavedVideosInTheirOrderWithABanner() throws Exception {
        save("7_Song A.mp4", "");
        save("9_Not listed.mp4", "");
        // "7**5**12**" lists 7 and 12, which have files, and 5, which has none. File 9 is not
        // listed, so exactly two rows appear, in listed order.
        save("12_Song B.mp4", "7**5**12**");
        Downloads screen = start();

        RecyclerView list = screen.findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals("Song A", rowText(screen, 0));
        assertEquals("Song B", rowText(screen, 1));
        LinearLayout banner = screen.findViewById(R.id.llAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The one child is the stub AdView.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void offlineHidesTheBanner() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing every network and the active network info makes the screen see no connection.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        Downloads screen = start();
        assertEquals(View.GONE, screen.findViewById(R.id.llAdView).getVisibility());
    }

    @Test
    public void nothingSavedShowsTryAgainWhichFindsANewVideo() throws Exception {
        Downloads screen = start();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tryagain_layout).getVisibility());

        // The video is saved after the screen has started, so it can appear only through the
        // try-again reload.
        save("3_New.mp4", "3**");
        screen.findViewById(R.id.try_again).performClick();
        RecyclerView list = screen.findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("New", rowText(screen, 0));
        assertEquals(View.GONE, screen.findViewById(R.id.tryagain_layout).getVisibility());
    }

    @Test
    public void deleteAsksAndDropsOnlyThatId() throws Exception {
        save("1_One.mp4", "");
        save("11_Eleven.mp4", "1**11**");
        Downloads screen = start();
        RecyclerView list = screen.findViewById(R.id.list);

        // Cancelling leaves both the adapter and the preference unchanged.
        list.getChildAt(0).findViewById(R.id.video_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the dialog button posted before the adapter is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1**11**", My_Utility.getstr("DOWNLOADED", screen));

        list.getChildAt(0).findViewById(R.id.video_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Eleven", rowText(screen, 0));
        assertEquals("11**", My_Utility.getstr("DOWNLOADED", screen));
    }

    @Test
    public void savedRowShowsAFrameOfItsFile() throws Exception {
        File file = save("4_Clip.mp4", "4**");
        // A 37x23 frame is registered for this exact file path. The later size check therefore
        // proves the shown image is that frame.
        ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1,
                Bitmap.createBitmap(37, 23, Bitmap.Config.ARGB_8888));
        Downloads screen = start();
        ImageView img = ((RecyclerView) screen.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.img);
        waitUntil(() -> img.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) img.getDrawable()).getBitmap();
        assertEquals(37, shown.getWidth());
        assertEquals(23, shown.getHeight());
    }

    @Test
    public void tappingARowPlaysItsFile() throws Exception {
        File file = save("8_Dance.mp4", "8**");
        Downloads screen = start();
        ((RecyclerView) screen.findViewById(R.id.list)).getChildAt(0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(8, intent.getIntExtra("ID", -1));
        assertTrue(intent.getBooleanExtra("ISSAVED", false));

        Video_Action player = Robolectric.buildActivity(Video_Action.class, intent).setup().get();
        assertEquals("Dance", ((TextView) player.findViewById(R.id.txt)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video));
        assertEquals(file.getAbsolutePath(), video.getVideoPath());
        // START means start() was called on the VideoView.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
