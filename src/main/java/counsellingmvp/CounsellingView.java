/*
 * View side that receives a loaded counselling model to display.
 */
package counsellingmvp;

import co.valmera.app.data.model.counselling.CounsellingModel;
import mvp.MvpView;

public interface CounsellingView extends MvpView {
    void showCounsellingData(CounsellingModel counsellingModel);
}
