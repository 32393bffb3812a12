/*
 * Binds a notification panel screen. bind finds six ids in a fixed order and hands the help-videos
 * include to HelpVideosBinding.bind. It keeps the button, tabs, toolbar and pager as fields under
 * a CoordinatorLayout root. inflate builds the tree and runs it through bind, which throws on the
 * first missing id, so every instance has all its views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the {@code activity_notification_panel} layout.
 */
public final class NotificationPanelBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    /**
     * Found under fab_notification; the field name drops the id's suffix.
     */
    @NonNull
    public final FloatingActionButton fab;

    /**
     * Nested binding built from the view under ll_help_videos, not the raw view itself.
     */
    @NonNull
    public final HelpVideosBinding helpVideos;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The pager from view_pager_notifications; the cast requires a ViewPager from
     * androidx.viewpager or a subclass.
     */
    @NonNull
    public final ViewPager viewPager;

    public NotificationPanelBinding(
        @NonNull CoordinatorLayout root,
        @NonNull AppBarLayout appBarLayout,
        @NonNull FloatingActionButton fab,
        @NonNull HelpVideosBinding helpVideos,
        @NonNull TabLayout tabLayout,
        @NonNull Toolbar toolbar,
        @NonNull ViewPager viewPager
    ) {
        this.root = root;
        this.fab = fab;
        this.helpVideos = helpVideos;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static NotificationPanelBinding bind(@NonNull View rootView) {
        int id = R.id.app_bar_layout;
        missingId: {
            AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.fab_notification;
            FloatingActionButton fab = (FloatingActionButton)ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.ll_help_videos;
            // Looked up as a plain View, so only its presence is checked here; the nested bind
            // call resolves its children.
            View helpVideos = ViewBindings.findChildViewById(rootView, id);
            if (helpVideos == null) {
                break missingId;
            }
            // This runs before tab_layout_notification and later ids are checked, so an exception
            // from it propagates first.
            HelpVideosBinding binding_helpVideos = HelpVideosBinding.bind(helpVideos);
            id = R.id.tab_layout_notification;
            TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // The toolbar id comes from co.valmera.standard.R, not from the app R class imported
            // above.
            id = co.valmera.standard.R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.view_pager_notifications;
            ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root cast to CoordinatorLayout comes last, after every child lookup has
            // succeeded.
            return new NotificationPanelBinding((CoordinatorLayout) rootView, appBarLayout, fab,
                binding_helpVideos, tabLayout, toolbar, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static NotificationPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; the flag below attaches it and needs a non-null parent
        // when true.
        View root = inflater.inflate(R.layout.activity_notification_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and a false flag, so the new root stays detached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
