/*
 * Shows a heading and a paged list of counselling videos inside a NestedScrollView, with
 * pull-to-refresh. The presenter owns the page offset, the loading flag and the has-more flag. The
 * activity asks it for more pages when the scroll view reaches its end, and it receives each page
 * through showCounsellingData. A refresh or first load clears the adapter and resets the page,
 * while a scroll-triggered load appends.
 */
package co.valmera.app.ui.common.counselling;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.ui.base.BaseActivity;

import counsellingmvp.CounsellingContract;
import counsellingmvp.CounsellingView;

import java.util.ArrayList;

import javax.inject.Inject;

import androidx.core.view.ViewCompat;

public class CounsellingActivity extends BaseActivity implements CounsellingView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_heading)
    public TextView tv_heading;
    @BindView(R.id.rv_videos)
    public RecyclerView rv_videos;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;

    @Inject
    public CounsellingContract<CounsellingView> presenter;
    public CounsellingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselling);
        // Order matters: views must be bound before setupViews touches them, and the presenter
        // must be attached before loadVideos, since fetchVideos calls the view.
        initDependencies();
        setupViews();
        loadVideos(true);
    }

    public final void initDependencies() {
        setUnBinder(ButterKnife.bind(this));
        getActivityComponent().inject(this);
        presenter.onAttach(this);
    }

    public final void setupViews() {
        setupToolbar();
        // With nested scrolling off, the outer NestedScrollView does the scrolling, so paging is
        // detected from its scroll position rather than from the RecyclerView.
        ViewCompat.setNestedScrollingEnabled(rv_videos,false);
        adapter = new CounsellingAdapter(new ArrayList<>(),this);
        rv_videos.setLayoutManager(new LinearLayoutManager(this));
        rv_videos.setAdapter(adapter);
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(this::checkLoadMore);
        swipe_refresh_layout.setOnRefreshListener(this::onRefresh);

    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Passing true clears the list and resets the page to start over; false fetches the next page
     * and appends it.
     */
    public final void loadVideos(boolean showLoader){
        if(showLoader){
            adapter.clearList();
            presenter.resetPage();
        }
        presenter.fetchVideos();
    }

    // Loads the next page once the list has been scrolled to its end
    private void checkLoadMore(){
        // This is how far the list's bottom edge lies below the visible bottom. For example, a
        // list bottom of 2400 px, a view height of 1600 and a scrollY of 800 give 0, which
        // triggers a load; any other value does not.
        int bottomPadding =
                nestedScrollView.findViewById(R.id.rv_videos).getBottom()
                        - (nestedScrollView.getHeight()
                        + nestedScrollView.getScrollY());
        // The loading check stops repeated scroll events at the end from starting overlapping
        // fetches of the same page.
        if(bottomPadding == 0 && !presenter.isLoading() && presenter.canLoadMore()){
            loadVideos(false);
        }
    }

    private void onRefresh(){
        // The swipe spinner is dismissed at once because fetchVideos shows its own loader through
        // the view.
        swipe_refresh_layout.setRefreshing(false);
        loadVideos(true);
    }

    @Override
    public void showCounsellingData(CounsellingModel counsellingModel) {
        // On API 24 and up, the flags overload of Html.fromHtml is used with flags 0; older
        // versions only have the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tv_heading.setText(Html.fromHtml(counsellingModel.getCounsellingData().getHeading(), 0));
        } else {
            tv_heading.setText(Html.fromHtml(counsellingModel.getCounsellingData().getHeading()));
        }
        // Each page's videos are appended to what the adapter already holds; only a reset load
        // clears it first.
        adapter.addList(counsellingModel.getCounsellingData().getVideosList());
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy stops the presenter's callbacks from reaching a
        // destroyed activity.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up navigation finishes the screen; the method returns true for every item, handled
            // or not.
            case android.R.id.home:
                finish();
        }
        return true;
    }
}
