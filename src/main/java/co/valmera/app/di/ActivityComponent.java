package co.valmera.app.di;

import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.ui.tutor.grow.videos.MyVideosActivity;
import dagger.Subcomponent;

@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(CounsellingActivity activity);

    void inject(MyVideosActivity activity);
}
