/*
 * Writes, edits and deletes a note through Home's notes tab and ViewNotesActivity, checking both
 * the list and the server. Each time the note screen finishes, its result is handed back to Home
 * by hand. That is why the create and view screens are each built from the intent Home started.
 */
package com.zenvolin.feeds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.activity.ViewNotesActivity;
import com.zenvolin.model.NotesModel;
import com.zenvolin.network.apicall.GetNoteApiCall;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Write, edit and delete personal notes from Home's third tab.
 */
public class NotesTest extends FeedsTestCase {

    @Test
    public void noteIsWrittenEditedAndDeleted() {
        signedInUser("9000000401", "Leela Nair");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(2).select();
        // The notes tab's views may not exist until the tab has loaded, hence the null check
        // before reading the placeholder.
        await("the empty notes", () -> home.findViewById(R.id.default_note) != null
                && home.findViewById(R.id.default_note).getVisibility() == View.VISIBLE);

        home.findViewById(R.id.create_notes_layout).performClick();
        Intent createScreen = nextScreen(home, ViewNotesActivity.class);
        // The create screen is told its mode by the "CREATE_NOTE" type extra.
        assertEquals("CREATE_NOTE", createScreen.getStringExtra("type"));
        ViewNotesActivity create = Robolectric.buildActivity(ViewNotesActivity.class, createScreen).setup().get();
        ((EditText) create.findViewById(R.id.notes_title_edit_text)).setText("  Buy milk and bread  ");
        create.findViewById(R.id.btn_done).performClick();
        await("the saved note", create::isFinishing);
        // The result is delivered to Home by hand, since the two screens were built separately;
        // the list updates only after it arrives.
        shadowOf(home).receiveResult(createScreen, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        RecyclerView list = home.findViewById(R.id.notes_recycler_view);
        awaitRows(list, 1);
        assertEquals("Buy milk and bread", text(row(list, 0), R.id.notes_text_item));

        // Tapping a note opens it read-only. The edit icon makes it editable, and done saves the
        // change.
        row(list, 0).findViewById(R.id.notes_title_layout).performClick();
        Intent viewScreen = nextScreen(home, ViewNotesActivity.class);
        ViewNotesActivity view = Robolectric.buildActivity(ViewNotesActivity.class, viewScreen).setup().get();
        assertEquals("Buy milk and bread", text(view, R.id.tv_notes));
        view.findViewById(R.id.notes_edit_image_view).performClick();
        ((EditText) view.findViewById(R.id.notes_title_edit_text)).setText("Buy milk, bread and eggs");
        view.findViewById(R.id.btn_done).performClick();
        await("the edited note", view::isFinishing);
        shadowOf(home).receiveResult(viewScreen, Activity.RESULT_OK, shadowOf(view).getResultIntent());
        await("the list to show the edit",
                () -> text(row(list, 0), R.id.notes_text_item).equals("Buy milk, bread and eggs"));
        // The server now holds the edited text as its first note.
        assertEquals("Buy milk, bread and eggs", notes().get(0).getNotes());

        // The cross deletes the note only after the confirmation.
        row(list, 0).findViewById(R.id.notes_cross_image_view).performClick();
        confirm();
        await("the deletion", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(notes().isEmpty());
    }

    /**
     * The user's notes as the server returns them; the call must succeed.
     */
    private List<NotesModel> notes() {
        GetNoteApiCall notes = new GetNoteApiCall(context, "0", "");
        assertNull(run(notes));
        return notes.getValue();
    }
}
