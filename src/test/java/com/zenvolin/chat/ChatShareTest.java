/*
 * Shares three attachments from one ChatActivity, then checks what Bob receives. The photo goes
 * through chat, GalleryActivity and CaptionImageActivity, with OnePhotoMediaStore registered under
 * the media authority so the gallery lists a single JPEG. The caption screen's result is then
 * delivered to the chat. Music and location skip their picker screens: the test hands the chat the
 * result intent each picker returns. Bob's fetch then shows three messages in send order, and the
 * photo downloads as the same bytes.
 */
package com.zenvolin.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.CaptionImageActivity;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.GalleryActivity;
import com.zenvolin.activity.MusicActivity;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.testing.QueryOnlyProvider;
import com.zenvolin.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a photo from the gallery, a song and a location in a chat.
 */
public class ChatShareTest extends ChatTestCase {

    /** The device's media store, holding one picture. */
    public static class OnePhotoMediaStore extends QueryOnlyProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets the path before
         * registering the provider.
         */
        static String photoPath;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{photoPath, "photo.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
            return cursor;
        }
    }

    @Test
    public void sharesPhotoMusicAndLocation() throws Exception {
        String bob = signedInUser("9000000002", "Bob");
        String alice = signedInUser("9000000001", "Alice");
        File photo = jpeg("photo.jpg");
        OnePhotoMediaStore.photoPath = photo.getPath();
        // Registering under the media authority sends the gallery's MediaStore queries to this
        // provider.
        Robolectric.setupContentProvider(OnePhotoMediaStore.class, "media");
        // Granted up front so no permission request interrupts the gallery.
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        ChatActivity chat = openChat(bob, "Bob", "9000000002");
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        chat.findViewById(R.id.iv_attachment).performClick();
        chat.findViewById(R.id.tv_attach_gallery).performClick();
        Intent toGallery = nextScreen(chat, GalleryActivity.class);
        assertEquals(bob, toGallery.getStringExtra("targetUserId"));

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);
        // The first grid cell is the single photo, and it can be clicked only once the adapter has
        // bound it.
        await("the gallery", () -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(0) != null);
        row(grid, 0).performClick();
        Intent toCaption = nextScreen(gallery, CaptionImageActivity.class);
        assertEquals(photo.getPath(), toCaption.getStringExtra("imagePath"));

        CaptionImageActivity caption = Robolectric.buildActivity(CaptionImageActivity.class, toCaption).setup().get();
        ((EditText) caption.findViewById(R.id.caption_edit_text)).setText("At the beach");
        caption.findViewById(R.id.send_cation_image).performClick();
        // The caption screen finishes with RESULT_OK, and its result intent is what the chat needs
        // to send the photo.
        assertEquals(Activity.RESULT_OK, shadowOf(caption).getResultCode());
        // The gallery forwarded the caption screen's result to the chat.
        shadowOf(chat).receiveResult(toGallery, Activity.RESULT_OK, shadowOf(caption).getResultIntent());
        await("photo row", () -> texts(list, R.id.chat_text_view).equals(Arrays.asList("At the beach")));

        // The song is written to the cache directory; the chat gets its path only through the
        // musicFilePath extra.
        File song = new File(context.getCacheDir(), "song.mp3");
        Files.write(song.toPath(), new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0});
        chat.findViewById(R.id.iv_attachment).performClick();
        chat.findViewById(R.id.tv_attach_music).performClick();
        Intent toMusic = nextScreen(chat, MusicActivity.class);
        shadowOf(chat).receiveResult(toMusic, Activity.RESULT_OK, new Intent()
                .putExtra("musicFilePath", song.getPath()).putExtra("captionText", "").putExtra("timeDelete", "0"));
        // The song is in the chat (sent) before the location is shared.
        await("song row", () -> list.getAdapter().getItemCount() == 2);

        chat.findViewById(R.id.iv_attachment).performClick();
        chat.findViewById(R.id.tv_attach_location).performClick();
        // The location picker's intent is read directly and identified by its type extra, GEO.
        Intent toPlace = shadowOf(chat).getNextStartedActivity();
        assertEquals("GEO", toPlace.getStringExtra("type"));
        // The coordinates go in as strings and come back from the server as doubles.
        shadowOf(chat).receiveResult(toPlace, Activity.RESULT_OK, new Intent().putExtra("latitude", "12.9716")
                .putExtra("longitude", "77.5946").putExtra("address", "MG Road, Bengaluru")
                .putExtra("captionText", "").putExtra("timeDelete", "0"));
        await("three rows", () -> list.getAdapter().getItemCount() == 3);

        // Bob's fetch lists the messages oldest first: photo, song, location.
        ArrayList<ChatMessageModel> received = fetch(bob, alice, "0").getValue();
        assertEquals(3, received.size());
        ChatMessageModel image = received.get(0);
        // Both file messages carry message type 2, as sendFile also sends; the photo has file type
        // 1 and the song file type 3.
        assertEquals(Arrays.asList(2, 1, "photo.jpg"), Arrays.asList(image.getMessageType(), image.getFileType(), image.getFileName()));
        // The file field is an encrypted URL; decodeAESCrypt with Alice's id yields it, and the
        // download must match the photo byte for byte.
        try (InputStream in = new URL(Utils.decodeAESCrypt(alice, image.getFile())).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        ChatMessageModel audio = received.get(1);
        assertEquals(Arrays.asList(2, 3, "song.mp3"), Arrays.asList(audio.getMessageType(), audio.getFileType(), audio.getFileName()));
        ChatMessageModel place = received.get(2);
        assertEquals(3, place.getMessageType());
        assertEquals(Arrays.asList(12.9716, 77.5946), Arrays.asList(place.getLatitude(), place.getLongitude()));
        // The address is decoded like chat text, with the sender's id and the message's createdOn.
        assertEquals("MG Road, Bengaluru", Utils.decodeAESCryptC(alice, place.getLocation(), place.getCreatedOn()));
    }
}
