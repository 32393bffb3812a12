/*
 * Each instance shows the notification type that withType stored in its arguments before
 * attachment. onViewCreated fetches that type through the application's data manager and fills the
 * ListView with "title newline message" lines. For "SCHEDULED" it also reports the count to a host
 * activity that implements the listener. Errors go to BaseActivity.onError with the Retrofit
 * message, or with null for other errors.
 */
package notificationlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Lists the notifications of its type; the scheduled list tells the activity its count. */
class NotificationListFragment : Fragment() {

    interface NotificationListListener {
        fun onScheduledCountChanged(count: Int?)
    }

    private val disposables = CompositeDisposable()

    /**
     * This replaces any earlier arguments and returns the same fragment for chaining.
     */
    fun withType(type: String) = apply { arguments = Bundle().apply { putString(TYPE, type) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if withType was never called; arguments without the key give a
        // null type.
        val type = requireArguments().getString(TYPE)
        val dataManager = (requireActivity().application as ValmeraApplication).applicationComponent.dataManager()
        disposables.add(dataManager.getNotifications(dataManager.accessToken, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                val notifications = model.notifications.orEmpty()
                (view as ListView).adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                    notifications.map { "${it.title}\n${it.message}" })
                // A null notifications list became empty above, so this reports 0 rather than
                // skipping the report.
                if (type == "SCHEDULED") {
                    (activity as? NotificationListListener)?.onScheduledCountChanged(notifications.size)
                }
            }, { error -> (activity as? BaseActivity)?.onError((error as? RetrofitException)?.errorMessage) }))
    }

    override fun onDestroyView() {
        // clear, unlike dispose, keeps the container usable if the view is created again, and
        // stops a late result from touching a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    private companion object {
        const val TYPE = "type"
    }
}
