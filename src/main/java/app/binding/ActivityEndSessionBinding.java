/*
 * Binds the end session screen: a LinearLayout root with a view-course button, a buy-courses card,
 * three images (app logo, close, course image) and seven texts. bind finds the twelve children one
 * by one in a fixed order and builds the binding through a private constructor, so outside code
 * gets instances only through bind or inflate. inflate feeds bind a freshly inflated layout. If
 * any child is missing, bind throws a NullPointerException naming that child's resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.valmera.app.R;

/**
 * View binding for the {@code activity_end_session} layout.
 */
public final class ActivityEndSessionBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button btnViewCourse;

    @NonNull
    public final CardView cvBuyCourses;

    @NonNull
    public final ImageView ivAppLogo;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCourseImage;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvBatchName;

    @NonNull
    public final TextView tvCourseDescription;

    @NonNull
    public final TextView tvCourseTitle;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvSessionStatus;

    /**
     * Private, so every instance comes from bind, which has found all twelve views before calling
     * it.
     */
    private ActivityEndSessionBinding(@NonNull LinearLayout root, @NonNull Button btnViewCourse,
            @NonNull CardView cvBuyCourses, @NonNull ImageView ivAppLogo, @NonNull ImageView ivClose,
            @NonNull ImageView ivCourseImage, @NonNull TextView tvAction, @NonNull TextView tvBatchName,
            @NonNull TextView tvCourseDescription, @NonNull TextView tvCourseTitle, @NonNull TextView tvExit,
            @NonNull TextView tvMessage, @NonNull TextView tvSessionStatus) {
        this.root = root;
        this.btnViewCourse = btnViewCourse;
        this.cvBuyCourses = cvBuyCourses;
        this.ivAppLogo = ivAppLogo;
        this.ivClose = ivClose;
        this.ivCourseImage = ivCourseImage;
        this.tvAction = tvAction;
        this.tvBatchName = tvBatchName;
        this.tvCourseDescription = tvCourseDescription;
        this.tvCourseTitle = tvCourseTitle;
        this.tvExit = tvExit;
        this.tvMessage = tvMessage;
        this.tvSessionStatus = tvSessionStatus;
    }

    @NonNull
    public static ActivityEndSessionBinding bind(@NonNull View rootView) {
        // The order of lookups decides which id is reported when several views are missing: only
        // the first one met is named, starting with btn_view_course.
        int id = R.id.btn_view_course;
        missingId: {
            // Each cast assumes the view with that id has the declared type; a mismatch throws
            // ClassCastException rather than the missing-view error.
            Button btnViewCourse = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnViewCourse == null) {
                break missingId;
            }
            id = R.id.cv_buy_courses;
            CardView cvBuyCourses = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvBuyCourses == null) {
                break missingId;
            }
            id = R.id.iv_app_logo;
            ImageView ivAppLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAppLogo == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_course_image;
            ImageView ivCourseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCourseImage == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.tv_batch_name;
            TextView tvBatchName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBatchName == null) {
                break missingId;
            }
            id = R.id.tv_course_description;
            TextView tvCourseDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCourseDescription == null) {
                break missingId;
            }
            id = R.id.tv_course_title;
            TextView tvCourseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCourseTitle == null) {
                break missingId;
            }
            id = R.id.tv_exit;
            TextView tvExit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tv_session_status;
            TextView tvSessionStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSessionStatus == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeeded; the root must be a LinearLayout for
            // this cast.
            return new ActivityEndSessionBinding((LinearLayout) rootView, btnViewCourse, cvBuyCourses, ivAppLogo,
                ivClose, ivCourseImage, tvAction, tvBatchName, tvCourseDescription, tvCourseTitle, tvExit,
                tvMessage, tvSessionStatus);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. It
        // throws Resources.NotFoundException if those resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityEndSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false even when attaching is wanted, so the parent only
        // supplies layout params; the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_end_session, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEndSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root is left detached, with no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
