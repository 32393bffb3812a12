/*
 * The stored Unbinder is the only state: setUnbinder replaces it, and onDestroyView calls unbind
 * on it before the superclass tears the view down. showMessage and showToast differ only in toast
 * length, long versus short.
 */
package base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.di.FragmentComponent;

/**
 * Base of the fragments: gives each its fragment component, calls setUp once its view exists and
 * unbinds its views when the view goes.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract void setUp(View view);

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUp runs after the superclass call, once the view exists, so subclasses can find and
        // bind views in it.
        setUp(view);
    }

    public FragmentComponent getFragmentComponent() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        return ((ValmeraApplication) requireActivity().getApplication()).getApplicationComponent().fragmentComponent();
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public void showMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if setUnbinder was never called.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
