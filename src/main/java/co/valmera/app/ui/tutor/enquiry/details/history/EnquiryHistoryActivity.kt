/*
 * Shows the paged change history of one enquiry passed in the intent under "param_enquiry", and
 * closes with an error message when that extra is absent. onCreate injects and attaches the
 * presenter, builds the toolbar and list, then asks for the first page; the scroll listener asks
 * for later pages as the user reaches the end. Results come back through showHistory, which clears
 * the presenter's loading flag and hands the list to the adapter. Tapping an entry's remarks opens
 * a bottom sheet with its trimmed message text.
 */
package co.valmera.app.ui.tutor.enquiry.details.history

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.enquiry.Enquiry
import co.valmera.app.data.model.enquiry.EnquiryHistory
import co.valmera.app.ui.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.ActivityEnquiryHistoryBinding
import enquiryhistory.EnquiryHistoryAdapter
import enquiryhistory.EnquiryHistoryPresenter
import enquiryhistory.EnquiryHistoryView
import javax.inject.Inject

class EnquiryHistoryActivity : BaseActivity(), EnquiryHistoryView, EnquiryHistoryAdapter.Listener {

    @Inject
    lateinit var presenter: EnquiryHistoryPresenter<EnquiryHistoryView>

    private var enquiry: Enquiry? = null

    @JvmField
    var adapter: EnquiryHistoryAdapter? = null


    lateinit var binding: ActivityEnquiryHistoryBinding

    fun injectDependencies() {
        getActivityComponent().inject(this)
        presenter.onAttach(this)
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(getString(R.string.history))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setupRecyclerView() {
        // The toolbar is set up from here, so onCreate only needs to call setupRecyclerView.
        setupToolbar()
        adapter = EnquiryHistoryAdapter(arrayListOf(), this, presenter, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Requests the next page once the last item becomes visible
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition()

                // With 20 items loaded this is true once position 19 is visible, since 19 + 1 ==
                // 20; on an empty list the position is -1 and itemCount is 0, so -1 + 1 == 0 also
                // passes.
                if (lastVisibleItemPosition != null && lastVisibleItemPosition + 1 == (recyclerView.layoutManager as LinearLayoutManager?)?.itemCount) {
                    // Scroll events arrive many times per gesture, so this check stops a new
                    // request while one is pending or after the last page.
                    if (!presenter.isLoading() && presenter.hasMorePages()) {
                        // The page argument is -1 while the presenter is still at its initial
                        // page, otherwise its current page.
                        enquiry?.let { enquiry -> presenter.fetchHistory(enquiry.id, if (presenter.getPage() == presenter.getInitialPage()) -1 else presenter.getPage()) }
                    }
                }
            }
        })
    }

    /**
     * Trimming with it <= ' ' strips leading and trailing characters whose code is at or below a
     * space, including tabs and newlines.
     */
    override fun onRemarksClicked(enquiryHistory: EnquiryHistory) = showRemarksBottomSheet(enquiryHistory.messageText.trim { it <= ' ' })

    /**
     * Reuses the fee remarks bottom sheet layout, giving its heading a different icon and the
     * message label.
     */
    fun showRemarksBottomSheet(remarks: String) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetView = layoutInflater.inflate(R.layout.layout_bottomsheet_fee_remarks, null)

        val notesSubheading = bottomSheetView.findViewById<TextView>(R.id.tv_notes_label)
        val tvRemarks = bottomSheetView.findViewById<TextView>(R.id.tv_remarks)
        notesSubheading.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reciept_colorsecondarytext, 0, 0, 0)
        notesSubheading.text = getString(R.string.message)
        tvRemarks.text = remarks

        val nestedScrollView = bottomSheetView.findViewById<NestedScrollView>(R.id.nested_scroll_view)
        // Nested scrolling is turned on so the inner scroll view can scroll a long message while
        // hosted in the bottom sheet.
        ViewCompat.setNestedScrollingEnabled(nestedScrollView, true)

        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnquiryHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra is checked before injection, so on the error path the presenter is never
        // initialised.
        if (intent?.getParcelableExtra<Enquiry>("param_enquiry") != null) {
            enquiry = intent.getParcelableExtra("param_enquiry")
            injectDependencies()
            setupRecyclerView()
            // Requests the first page with the same page rule as the scroll listener.
            enquiry?.let { enquiry -> presenter.fetchHistory(enquiry.id, if (presenter.getPage() == presenter.getInitialPage()) -1 else presenter.getPage()) }
        } else {
            showMessage(getString(R.string.enquiry_display_error))
            finish()
        }

    }

    override fun onDestroy() {
        // Needed because the error path in onCreate finishes without ever injecting the presenter.
        if (::presenter.isInitialized) {
            presenter.onDetach()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun showHistory(list: ArrayList<EnquiryHistory>?) {
        // Clearing the flag lets the scroll listener request the next page.
        presenter.setLoading(false)
        adapter?.updateItems(list)
    }

}
