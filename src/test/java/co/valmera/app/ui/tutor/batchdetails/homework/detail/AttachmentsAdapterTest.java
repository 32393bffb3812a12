/*
 * Checks that the homework attachments adapter hands the tapped attachment's name to its callback,
 * whether the whole row or its download icon is tapped. The list is measured and laid out by hand
 * so that view holders exist to click.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.valmera.app.R;
import co.valmera.app.testing.AppTest;

public class AttachmentsAdapterTest extends AppTest {

    @Test
    public void tappedRowOrDownloadIconGivesItsAttachment() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> tapped = new ArrayList<>();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Method reference into the list, so each callback appends the name it received, in order.
        list.setAdapter(new AttachmentsAdapter(context, Arrays.asList("notes.pdf", "sheet.pdf"), tapped::add));
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_download_attachment).performClick();

        // Row 1 is tapped before row 0's icon, so the expected order shows each tap reported its
        // own attachment.
        assertEquals(Arrays.asList("sheet.pdf", "notes.pdf"), tapped);
    }
}
