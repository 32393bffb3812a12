/*
 * Binds a player control overlay. bind resolves eighteen child ids in a fixed order: six come from
 * the imported R class and twelve from the standard R class, while the layout itself is inflated
 * through the app R class. Only the transport buttons, the back and fullscreen icons and the title
 * text are kept as fields. inflate always hands the new tree to bind, so both entry points share
 * the same check, which throws on the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.hms.stats.R;

/**
 * View binding for the {@code custom_exo_controls_b} layout.
 */
public final class CustomExoControlsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Declared as ImageView, while the play/pause control is an ImageButton. The casts in bind
     * must agree with the view classes in the layout, or a ClassCastException is thrown.
     */
    @NonNull
    public final ImageView exoFfwd;

    @NonNull
    public final ImageButton exoPlayPause;

    @NonNull
    public final ImageView exoRew;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFullscreen;

    @NonNull
    public final TextView tvVideoTitle;

    /**
     * Takes every view bind found, in bind's lookup order, and keeps the root plus six of them.
     * bind's final call relies on this parameter order.
     */
    public CustomExoControlsBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView exoDuration,
        @NonNull ImageView exoFfwd,
        @NonNull ImageButton exoPlayPause,
        @NonNull TextView exoPosition,
        @NonNull DefaultTimeBar exoProgress,
        @NonNull ImageView exoRew,
        @NonNull ImageView ivBack,
        @NonNull ImageView ivFullscreen,
        @NonNull LinearLayout llFullscreen,
        @NonNull LinearLayout llQuality,
        @NonNull LinearLayout llSpeed,
        @NonNull TextView tv1,
        @NonNull TextView tvDcrVal,
        @NonNull TextView tvFullscreenState,
        @NonNull TextView tvIncrVal,
        @NonNull TextView tvLeftTime,
        @NonNull TextView tvSpeed,
        @NonNull TextView tvVideoTitle
    ) {
        this.root = root;
        this.exoFfwd = exoFfwd;
        this.exoPlayPause = exoPlayPause;
        this.exoRew = exoRew;
        this.ivBack = ivBack;
        this.ivFullscreen = ivFullscreen;
        this.tvVideoTitle = tvVideoTitle;
    }

    @NonNull
    public static CustomExoControlsBinding bind(@NonNull View rootView) {
        // The exo_ ids resolve through the imported live.hms.stats.R, while the layout itself
        // comes from co.valmera.app.R. Every id must still name a view below rootView.
        int id = R.id.exo_duration;
        missingId: {
            // The first lookup runs inside the labelled block, so a null at any step can break
            // straight to the throw with id still naming that step.
            TextView exoDuration = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }
            id = R.id.exo_ffwd;
            ImageView exoFfwd = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (exoFfwd == null) {
                break missingId;
            }
            id = R.id.exo_play_pause;
            ImageButton exoPlayPause = (ImageButton)ViewBindings.findChildViewById(rootView, id);
            if (exoPlayPause == null) {
                break missingId;
            }
            id = R.id.exo_position;
            TextView exoPosition = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }
            id = R.id.exo_progress;
            // DefaultTimeBar is the media3 UI seek bar class, and the cast requires the
            // exo_progress view to be that class or a subclass.
            DefaultTimeBar exoProgress = (DefaultTimeBar)ViewBindings.findChildViewById(rootView, id);
            if (exoProgress == null) {
                break missingId;
            }
            id = R.id.exo_rew;
            ImageView exoRew = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (exoRew == null) {
                break missingId;
            }
            // From here on ids come from co.valmera.standard.R. Changing one of them changes
            // which view the matching parameter receives.
            id = co.valmera.standard.R.id.iv_back;
            ImageView ivBack = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.iv_fullscreen;
            ImageView ivFullscreen = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.ll_fullscreen;
            LinearLayout llFullscreen = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llFullscreen == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.ll_quality;
            LinearLayout llQuality = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llQuality == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.ll_speed;
            LinearLayout llSpeed = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (llSpeed == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.tv_1;
            TextView tv1 = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.tv_dcr_val;
            TextView tvDcrVal = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvDcrVal == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.tv_fullscreen_state;
            TextView tvFullscreenState = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvFullscreenState == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.tv_incr_val;
            TextView tvIncrVal = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvIncrVal == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.tv_left_time;
            TextView tvLeftTime = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvLeftTime == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.tv_speed;
            TextView tvSpeed = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }
            id = co.valmera.standard.R.id.tv_video_title;
            TextView tvVideoTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }
            // Nine TextViews, four ImageViews and three LinearLayouts are passed, so reordering
            // arguments of the same type would still compile. Keep this list aligned, position by
            // position, with the constructor parameters.
            return new CustomExoControlsBinding((ConstraintLayout) rootView, exoDuration, exoFfwd,
                exoPlayPause, exoPosition, exoProgress, exoRew, ivBack, ivFullscreen, llFullscreen,
                llQuality, llSpeed, tv1, tvDcrVal, tvFullscreenState, tvIncrVal, tvLeftTime, tvSpeed,
                tvVideoTitle);
        }
        // getResourceName gives the package:type/entry form, so the message shows which R class's
        // id was missing. The exception is thrown only after a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CustomExoControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the app R class, while bind's ids come from two other R classes.
        // The inflated tree must contain all of them for bind to return.
        View root = inflater.inflate(co.valmera.app.R.layout.custom_exo_controls_b, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true. The view is added before
            // bind checks its children.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomExoControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's XML layout attributes are not turned into layout
        // params, so callers that add the view themselves supply its params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
