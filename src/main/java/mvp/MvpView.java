package mvp;

/**
 * What every screen offers its presenter.
 */
public interface MvpView {
    void showLoading();

    void hideLoading();
}
