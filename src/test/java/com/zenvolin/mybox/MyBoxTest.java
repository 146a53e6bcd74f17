/*
 * Seeds a starred chat message in the database and files in per-type folders of the app on
 * external storage, with chosen modification times. It then opens MyBoxDiscoverActivity and visits
 * its pager pages: 1 images, 2 videos, 3 audio. Deletion follows long-press selection, the delete
 * icon and a confirm dialog, and is checked both in the list and on disk. Two shadows replace
 * MediaScannerConnection.scanFile: one answers at once on a background thread; the other keeps its
 * callbacks until answer(), so a test can destroy the screen before the scan completes.
 */
package com.zenvolin.mybox;

import android.Manifest;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvolin.R;
import com.zenvolin.activity.MyBoxDiscoverActivity;
import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Box lists the starred messages and the app's own media folders on the device, and
 * deletes the files the user selects.
 */
public class MyBoxTest extends ServerTestCase {

    @Test
    public void browsesStarredTextsAndMediaAndDeletesSelectedAudio() throws IOException {
        SharedPreference.setStringPreference(context, "userId", "1");
        // The read permission is granted before the activity is built, ahead of the media tabs
        // listing any files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        starredMessage(7, "See you at the station");
        // Times 1000 and 2000 set the order; lists show newest first, so talk.mp3 is audio row 0
        // and new.jpg is image row 0.
        File oldImage = file("image", "old.jpg", 1000);
        file("image", "new.jpg", 2000);
        file("video", "run.mp4", 1000);
        File song = file("audio", "song.mp3", 1000);
        File talk = file("audio", "talk.mp3", 2000);

        MyBoxDiscoverActivity activity = Robolectric.buildActivity(MyBoxDiscoverActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.mybox_view_pager);

        RecyclerView texts = activity.findViewById(R.id.starred_message_recycler_view);
        // The adapter can still be null before the starred list loads, hence the null check before
        // counting.
        await("the starred message", () -> texts.getAdapter() != null && texts.getAdapter().getItemCount() == 1);

        RecyclerView images = activity.findViewById(R.id.my_box_images_recycler_view);
        await("the two images", () -> images.getAdapter().getItemCount() == 2);

        // Each page is selected before its list is looked up and awaited.
        pager.setCurrentItem(2);
        RecyclerView videos = activity.findViewById(R.id.my_box_videos_recycler_view);
        await("the video", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);

        pager.setCurrentItem(3);
        RecyclerView audio = activity.findViewById(R.id.my_box_audio_recycler_view);
        await("the two audio files", () -> audio.getAdapter() != null && audio.getAdapter().getItemCount() == 2);

        // Newest first: a long press on the first row selects talk.mp3 and shows the delete icon.
        row(audio, 0).performLongClick();
        assertEquals(View.VISIBLE, activity.ivDeleteFile.getVisibility());
        // Deletion only proceeds once the confirm dialog is accepted.
        activity.ivDeleteFile.performClick();
        confirm();

        // Only talk.mp3 is removed from disk; song.mp3 and the image files stay.
        await("the list without the deleted file", () -> audio.getAdapter().getItemCount() == 1);
        assertFalse(talk.exists());
        assertTrue(song.exists());
        assertTrue(oldImage.exists());
        assertEquals(View.GONE, activity.ivDeleteFile.getVisibility());
    }

    @Test
    @Config(shadows = AnsweringMediaScanner.class)
    public void selectionTogglesByTapEndsOnBackAndDeletesImagesOnceScanned() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File oldImage = file("image", "old.jpg", 1000);
        File newImage = file("image", "new.jpg", 2000);
        MyBoxDiscoverActivity activity = Robolectric.buildActivity(MyBoxDiscoverActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.mybox_view_pager)).setCurrentItem(1);
        RecyclerView images = activity.findViewById(R.id.my_box_images_recycler_view);
        await("the two images", () -> images.getAdapter().getItemCount() == 2);

        // A long press starts selecting; taps then toggle rows instead of opening the viewer.
        row(images, 1).performLongClick();
        // Row 1 (old.jpg) was long-pressed; tapping row 0 adds new.jpg and tapping row 1 again
        // drops old.jpg, and neither tap starts a viewer.
        row(images, 0).performClick();
        row(images, 1).performClick();
        assertEquals(View.VISIBLE, activity.ivDeleteFile.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back ends the selection and stays on the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.ivDeleteFile.getVisibility());
        assertFalse(activity.isFinishing());

        // Row 0 is new.jpg; with AnsweringMediaScanner the scan callback arrives on its own
        // thread, so the shrinking grid is awaited.
        row(images, 0).performLongClick();
        activity.ivDeleteFile.performClick();
        confirm();
        await("the grid without the deleted image", () -> images.getAdapter().getItemCount() == 1);
        assertFalse(newImage.exists());
        assertTrue(oldImage.exists());
    }

    @Test
    @Config(shadows = LateMediaScanner.class)
    public void anImageIsDeletedEvenIfTheScreenClosesBeforeTheScanEnds() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File image = file("image", "new.jpg", 2000);
        ActivityController<MyBoxDiscoverActivity> screen = Robolectric.buildActivity(MyBoxDiscoverActivity.class).setup();
        MyBoxDiscoverActivity activity = screen.get();
        ((ViewPager) activity.findViewById(R.id.mybox_view_pager)).setCurrentItem(1);
        RecyclerView images = activity.findViewById(R.id.my_box_images_recycler_view);
        await("the image", () -> images.getAdapter().getItemCount() == 1);
        row(images, 0).performLongClick();
        activity.ivDeleteFile.performClick();
        confirm();
        // Runs the queued work from the click, leaving the scan pending in LateMediaScanner.
        ShadowLooper.idleMainLooper();

        // The screen is destroyed before the scan answers, so the file must still be removed once
        // the callback arrives afterwards.
        screen.pause().stop().destroy();
        LateMediaScanner.answer();
        ShadowLooper.idleMainLooper();
        assertFalse(image.exists());
    }

    /** The device's media scanner, answering only when told to. */
    @Implements(MediaScannerConnection.class)
    public static class LateMediaScanner {
        /**
         * Static, because the shadowed scanFile is static; holds one pending callback per path,
         * each reporting a null Uri.
         */
        private static final List<Runnable> scans = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                scans.add(() -> callback.onScanCompleted(path, null));
            }
        }

        static void answer() {
            // Runs the stored callbacks on the calling thread, here the test's, and then empties
            // the list.
            scans.forEach(Runnable::run);
            scans.clear();
        }
    }

    /**
     * The device's media scanner: it answers each scan on its own thread; the app's own files
     * have no media entry. (Robolectric's records the scan and never answers.)
     */
    @Implements(MediaScannerConnection.class)
    public static class AnsweringMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // The callbacks run on a new thread, not the main looper, which is why the test waits
            // with await instead of idling.
            new Thread(() -> {
                for (String path : paths) {
                    callback.onScanCompleted(path, null);
                }
            }).start();
        }
    }

    /** A file in the app's folder ZenvoLin/<type> on external storage. */
    private static File file(String type, String name, long modified) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "ZenvoLin/" + type);
        // Creates the folder when it is missing; the assert fails if it neither exists nor can be
        // made.
        assertTrue(folder.isDirectory() || folder.mkdirs());
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the name as content, so each file has some data.
            out.write(name.getBytes());
        }
        // The modification time decides the list order, so a refused set fails the test here.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private void starredMessage(int id, String text) {
        ChatMessageModel message = new ChatMessageModel(id, 2, "9000000002", "Asha", "", text, "", "", "", 0,
                0.0, 0.0, "", 1, 1, 1, "2024-01-01 10:00:00", new ChatMessageModel(), 0, "", "1",
                new ChatMessageModel());
        // A row id above zero from insertMessage is taken to mean the starred message was stored.
        assertTrue(RithmDatabaseHelper.getInstance(context).insertMessage(message, "1", "2", "0", "Asha") > 0);
    }
}
