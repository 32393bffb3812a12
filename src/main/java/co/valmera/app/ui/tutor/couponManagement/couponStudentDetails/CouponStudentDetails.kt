/*
 * Shows the students eligible for one coupon as a paged list, with an empty state and an optional
 * edit action. onCreate reads the coupon code and editable flag from the launching intent, and the
 * presenter then loads the first page. A scroll listener asks for later pages. The presenter
 * answers through onStudentsLoaded, which replaces the list on a refresh and appends to it
 * otherwise. The edit menu item and the add-students button both open CouponStudentSelection with
 * the same coupon code.
 */
package co.valmera.app.ui.tutor.couponManagement.couponStudentDetails

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityCouponStudentDetailsBinding
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection
import javax.inject.Inject
import studentdetails.CouponStudentDetailsPresenter
import studentdetails.CouponStudentDetailsView
import studentdetails.CouponStudentsAdapter

class CouponStudentDetails : BaseActivity(), CouponStudentDetailsView {

    lateinit var binding: ActivityCouponStudentDetailsBinding

    @Inject
    lateinit var presenter: CouponStudentDetailsPresenter<CouponStudentDetailsView>

    private var adapter: CouponStudentsAdapter? = null
    /**
     * Set once from the intent; it is sent with every page request and every selection intent.
     */
    private var couponCode: String? = null
    /**
     * False when the extra is absent, so a caller must opt in to show editing controls.
     */
    private var isEditable: Boolean = false
    /**
     * Taken from each refresh response; it stays null when the model or any field on the path to
     * it is missing.
     */
    private var studentCount: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponStudentDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before setupRecyclerView, which calls the injected presenter.
        injectAndAttach()

        setupToolbar()

        couponCode = intent.getStringExtra(PARAM_COUPON_CODE)
        isEditable = intent.getBooleanExtra(PARAM_IS_EDITABLE, false)

        // Comes after the intent extras are read, because it starts the first fetch with
        // couponCode.
        setupRecyclerView()

        binding.layoutNoStudents.addStudents.setOnClickListener {
            openStudentSelection(it)
        }
    }

    fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(co.valmera.standard.R.id.recyclerView)
        adapter = CouponStudentsAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        presenter.fetchStudents(
            true,
            couponCode
        )

        // Loads the next page once the last item is visible
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItemPosition: Int =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (recyclerView.adapter != null) {
                    // With 20 items and the last visible position at 19, 19 + 1 == 20, so the next
                    // page is requested. The isLoading check stops the repeated scroll events from
                    // sending duplicate requests while a page is still loading.
                    if ((lastVisibleItemPosition + 1 == recyclerView.adapter!!.itemCount) && !presenter.isLoading() && presenter.hasMore()) {
                        presenter.fetchStudents(
                            false,
                            getCouponCode()
                        )
                    }
                }

            }
        })
    }

    fun injectAndAttach() {
        getActivityComponent().injectCouponStudentDetails(this)
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        // Detaches before the activity is torn down, so that late responses are not delivered to
        // it.
        presenter.onDetach()
        super.onDestroy()
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.eligible_students)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        menu.findItem(R.id.option_1).title = getString(R.string.edit)
        // Hidden from the start on a read-only screen, before the first page arrives.
        menu.findItem(R.id.option_1).setVisible(isEditable)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.option_1 -> {
                val intent = Intent(this, CouponStudentSelection::class.java)
                intent.putExtra(
                    "PARAM_COUPON_COURSE_EDIT",
                    true
                )
                intent.putExtra(PARAM_COUPON_CODE, couponCode)
                startActivity(intent)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onStudentsLoaded(
        isRefresh: Boolean,
        model: CouponStudentBaseModel?
    ) {
        // A refresh resets the count, the empty state and the whole list; a later page only
        // appends rows.
        if (isRefresh) {
            studentCount = model?.data?.couponData?.studentCount
            // A null count is not equal to 0, so it takes the non-empty branch.
            if (studentCount == 0) {
                binding.layoutNoStudents.root.visibility = View.VISIBLE
                // With no students, the edit item is hidden even when the screen is editable. The
                // add-students button takes its place.
                hideEditOption()
                // The button is only ever made visible here and never hidden, so on a read-only
                // screen it keeps its layout default.
                if (isEditable) binding.layoutNoStudents.addStudents.visibility = View.VISIBLE
            } else {
                // Restores the edit item after an earlier empty refresh had hidden it.
                updateEditOptionVisibility()
                binding.layoutNoStudents.root.visibility = View.GONE
                binding.tvStudentCount.text = getString(
                    R.string.student_list_num,
                    studentCount
                )
                adapter?.updateList(model?.data?.couponData?.users)
            }
        } else {
            // Later pages are appended without touching the count or the empty state.
            adapter?.addToList(model?.data?.couponData?.users)
        }
    }

    fun hideEditOption() {
        // Goes through the toolbar's menu, which setSupportActionBar made the action bar.
        binding.toolbar.menu.findItem(R.id.option_1).setVisible(false)
    }

    fun updateEditOptionVisibility() {
        binding.toolbar.menu.findItem(R.id.option_1).setVisible(isEditable)
    }

    companion object {
        /**
         * Extra keys that callers use to launch this screen; the same coupon-code key is forwarded
         * to CouponStudentSelection.
         */
        const val PARAM_COUPON_CODE = "PARAM_COUPON_CODE"
        const val PARAM_IS_EDITABLE = "PARAM_IS_EDITABLE"
    }

    /**
     * Read by the scroll listener when it requests later pages.
     */
    fun getCouponCode(): String? {
        return couponCode
    }

    /**
     * Builds the same intent as the edit menu item, with the edit flag set to true.
     */
    fun openStudentSelection(view: View) {
        val intent = Intent(this, CouponStudentSelection::class.java)
        intent.putExtra("PARAM_COUPON_COURSE_EDIT", true)
        intent.putExtra(PARAM_COUPON_CODE, couponCode)
        startActivity(intent)
    }
}
