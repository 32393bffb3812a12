/*
 * Subcomponent of ApplicationComponent that fills TestTimingsFragment's @Inject fields from the
 * application's bindings.
 */
package co.valmera.app.di;

import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import dagger.Subcomponent;

@Subcomponent
public interface FragmentComponent {

    void inject(TestTimingsFragment fragment);
}
