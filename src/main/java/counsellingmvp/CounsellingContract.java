/*
 * Presenter contract for a paged counselling video list: fetching, paging checks, a page reset and
 * state restore.
 */
package counsellingmvp;

import android.os.Bundle;

import mvp.MvpPresenter;

public interface CounsellingContract<V extends CounsellingView> extends MvpPresenter<V> {
    void fetchVideos();

    boolean canLoadMore();

    boolean isLoading();

    void resetPage();

    void onRestoreState(Bundle state, String apiConstants);
}
