package mvp;

/**
 * A presenter bound to its view between onAttach and onDetach.
 */
public interface MvpPresenter<V> {
    void onAttach(V view);

    void onDetach();
}
