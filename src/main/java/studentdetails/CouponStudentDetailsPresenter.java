/*
 * Fills in the student-list hooks of a shared paging base: fetchStudents hands its flag and coupon
 * code to the base's fetch, request asks the data manager for one page by token, code, limit and
 * offset, items returns the users list nested in the answer, and deliver passes the whole model to
 * the view.
 */
package studentdetails;

import java.util.List;

import javax.inject.Inject;

import co.valmera.app.ui.tutor.couponManagement.CouponPagingPresenter;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel;
import datamanager.DataManager;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import scheduler.SchedulerProvider;

/**
 * Pages a coupon's students 20 at a time; a refresh starts again from the first.
 */
public class CouponStudentDetailsPresenter<V extends CouponStudentDetailsView> extends CouponPagingPresenter<V, CouponStudentBaseModel> {

    @Inject
    public CouponStudentDetailsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable, "API_COUPON_STUDENTS");
    }

    public void fetchStudents(boolean isRefresh, String couponCode) {
        fetch(isRefresh, couponCode);
    }

    @Override
    protected Single<CouponStudentBaseModel> request(String token, String couponCode, int limit, int offset) {
        // Limit and offset arrive from the base, so page size and position are not set here.
        return getDataManager().getCouponStudents(token, couponCode, limit, offset);
    }

    @Override
    protected List<?> items(CouponStudentBaseModel model) {
        return model.getData().getCouponData().getUsers();
    }

    @Override
    protected void deliver(V view, boolean isRefresh, CouponStudentBaseModel model) {
        view.onStudentsLoaded(isRefresh, model);
    }
}
