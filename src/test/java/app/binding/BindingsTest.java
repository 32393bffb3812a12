/*
 * Inflates five generated view bindings under the app theme and checks that every listed binding
 * field is the very view its layout id finds. assertViews pairs ids and fields by position and
 * uses the id's resource name as the failure message, so a mismatch names its id.
 */
package app.binding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import co.valmera.app.R;
import co.valmera.app.testing.AppTest;

public class BindingsTest extends AppTest {

    /**
     * ids and fields must be the same length and order; a longer fields array goes partly
     * unchecked and a shorter one throws.
     */
    private static void assertViews(View root, int[] ids, View... fields) {
        for (int i = 0; i < ids.length; i++) {
            // assertSame checks identity, so a field bound to any other view fails even if it
            // looks alike.
            assertSame(root.getResources().getResourceEntryName(ids[i]), root.findViewById(ids[i]), fields[i]);
        }
    }

    @Test
    public void eachBindingInflatesItsLayoutAndBindsItsViews() {
        // The theme wrapper lets layouts that use theme attributes inflate without an activity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        BottomSheetLoginBinding login = BottomSheetLoginBinding.inflate(inflater);
        assertViews(login.getRoot(), new int[] {R.id.emptyView, R.id.iv_back, R.id.login_viewPager, R.id.view_background},
                login.emptyView, login.ivBack, login.loginViewPager, login.viewBackground);

        BroadcastBinding broadcast = BroadcastBinding.inflate(inflater);
        // Field names need not follow ids: divider_1 is divider, and layoutMessageEditor is the
        // root of the nested messageEditor binding, whose etMessage is et_message.
        assertViews(broadcast.getRoot(), new int[] {R.id.divider_1, R.id.iv_add_recipient, R.id.layoutMessageEditor,
                        R.id.et_message, R.id.rv_attachments, R.id.selected_text, R.id.toolbar, R.id.tv_recipients},
                broadcast.divider, broadcast.addRecipient, broadcast.messageEditor.getRoot(),
                broadcast.messageEditor.etMessage, broadcast.attachments, broadcast.selectedText, broadcast.toolbar,
                broadcast.recipients);

        CustomExoControlsBinding exo = CustomExoControlsBinding.inflate(inflater);
        assertViews(exo.getRoot(), new int[] {R.id.exo_ffwd, R.id.exo_play_pause, R.id.exo_rew, R.id.iv_back,
                        R.id.iv_fullscreen, R.id.tv_video_title},
                exo.exoFfwd, exo.exoPlayPause, exo.exoRew, exo.ivBack, exo.ivFullscreen, exo.tvVideoTitle);

        DynamicScreenBinding dynamic = DynamicScreenBinding.inflate(inflater);
        assertViews(dynamic.getRoot(), new int[] {R.id.fabDynamicScreen, R.id.toolbar},
                dynamic.fabDynamicScreen, dynamic.toolbar);

        FolderDetailBinding folder = FolderDetailBinding.inflate(inflater);
        assertViews(folder.getRoot(), new int[] {R.id.attachments_label, R.id.cv_add_attachments, R.id.iv_tag,
                        R.id.rv_docs, R.id.rv_photos, R.id.toolbar, R.id.tv_folder_name, R.id.tv_tags},
                folder.attachmentsLabel, folder.addAttachments, folder.tagIcon, folder.docs, folder.photos,
                folder.toolbar, folder.folderName, folder.tags);
    }
}
