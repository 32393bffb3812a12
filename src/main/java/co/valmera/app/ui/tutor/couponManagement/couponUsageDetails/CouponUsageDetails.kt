/*
 * Lists the redemptions of one coupon as a paged list and shows the price breakdown of a chosen
 * redemption in a bottom sheet. onCreate attaches the presenter, builds the toolbar and the bottom
 * sheet once, and reads the coupon code from the intent. It then requests the first page, and a
 * scroll listener asks for later ones. The presenter answers through onRedemptionsLoaded, which
 * replaces the list on a refresh and appends to it otherwise. showRedemptionDetails fills the
 * amount views kept from the sheet and shows it, and both sheet buttons dismiss it.
 */
package co.valmera.app.ui.tutor.couponManagement.couponUsageDetails

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityCouponUsageDetailsBinding
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionModel
import co.valmera.app.utils.AmountFormatter
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import usagedetails.CouponRedemptionsAdapter
import usagedetails.CouponUsageDetailsPresenter
import usagedetails.CouponUsageDetailsView

class CouponUsageDetails : BaseActivity(), CouponUsageDetailsView, CouponRedemptionsAdapter.Listener  {

    lateinit var binding: ActivityCouponUsageDetailsBinding

    @Inject
    lateinit var presenter: CouponUsageDetailsPresenter<CouponUsageDetailsView>

    private var adapter: CouponRedemptionsAdapter? = null
    private var couponCode: String? = null
    /**
     * Built once in setupBottomSheet and reused for every redemption shown, so only its text
     * changes between uses.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * These three views are cached from the sheet's layout, so that showRedemptionDetails only has
     * to set their text.
     */
    private var coursePriceView: TextView? = null
    private var discountView: TextView? = null
    private var amountPaidView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponUsageDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        injectAndAttach()

        setupToolbar()

        // The sheet must exist before any redemption can be shown.
        setupBottomSheet()

        couponCode = intent.getStringExtra(PARAM_COUPON_CODE)

        // Runs after couponCode is set, because the first fetch sends it.
        setupRecyclerView()
    }

    fun getCouponCode(): String? {
        return couponCode
    }

    fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(co.valmera.standard.R.id.recyclerView)
        adapter = CouponRedemptionsAdapter(this, this)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // The true flag makes the first response a refresh, which sets up the summary or the empty
        // state.
        presenter.fetchRedemptions(true, couponCode)

        // Loads the next page once the last item is visible
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItemPosition: Int =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (recyclerView.adapter != null) {
                    // With 15 rows and the last visible position at 14, 14 + 1 == 15, so the next
                    // page is requested, but only when no load is in flight and more pages remain.
                    if ((lastVisibleItemPosition + 1 == recyclerView.adapter!!.itemCount) && !presenter.isLoading() && presenter.hasMore()) {
                        presenter.fetchRedemptions(false, getCouponCode())
                    }
                }
            }
        })
    }

    fun setupBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(this)
        val view: View = layoutInflater.inflate(R.layout.layout_coupon_usage_detail_bottom_sheet, null)
        // The sheet's view is inflated without a parent, so the dialog's own container holds it.
        bottomSheetDialog?.setContentView(view)

        val tvDone: Button? = view.findViewById(R.id.tvDone)
        val tvCross: ImageView? = view.findViewById(R.id.tvCross)

        coursePriceView = view.findViewById(R.id.tvCoursePrice)
        discountView = view.findViewById(R.id.tvCouponDiscount)
        amountPaidView = view.findViewById(R.id.tvAmountPaid)

        tvDone?.setOnClickListener {
            onDoneClicked(it)
        }
        tvCross?.setOnClickListener {
            onCrossClicked(it)
        }
    }

    fun injectAndAttach() {
        getActivityComponent().injectCouponUsageDetails(this)
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        // Dismisses the sheet first, so that its window does not outlive the activity.
        bottomSheetDialog?.dismiss()
        presenter.onDetach()
        super.onDestroy()
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.coupon_usage_details)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRedemptionsLoaded(
        isRefresh: Boolean,
        model: CouponRedemptionBaseModel?
    ) {
        if (isRefresh) {
            // A missing model, data object or total falls back to 0, which shows the empty layout.
            val redemptionCount = model?.data?.totalCount ?: 0
            if (redemptionCount == 0) {
                binding.layoutNoData.root.visibility = View.VISIBLE
                binding.layoutRedemptions.visibility = View.GONE
            } else {
                binding.layoutNoData.root.visibility = View.GONE
                binding.layoutRedemptions.visibility = View.VISIBLE
                // The header shows the coupon code from the intent and the server's total count.
                binding.tvCouponCode.text = getString(R.string.code_coupon, couponCode)
                binding.tvCouponUsage.text = getString(R.string.code_usage, model?.data?.totalCount)
            }
            // Unlike the summary, the list is replaced on every refresh, including an empty one.
            adapter?.updateList(model?.data?.redemptions)
        } else {
            // Later pages only append rows; the header and the empty state stay as the first page
            // left them.
            adapter?.addToList(model?.data?.redemptions)
        }
    }

    companion object {
        const val PARAM_COUPON_CODE = "PARAM_COUPON_CODE"
    }

    override fun showRedemptionDetails(redemptionModel: CouponRedemptionModel?) {
        // A null redemption is ignored, and the sheet stays closed.
        if (redemptionModel != null) {
            coursePriceView?.text = AmountFormatter.getInstance().formatPrice(redemptionModel.coursePrice.toString())
            // Each amount goes through its string form to the shared formatter, and the discount
            // is shown with a leading minus.
            discountView?.text = " - ${AmountFormatter.getInstance().formatPrice(redemptionModel.discount.toString())}"
            amountPaidView?.text = AmountFormatter.getInstance().formatPrice(redemptionModel.amountPaid.toString())
            bottomSheetDialog?.show()
        }
    }

    /**
     * Done and the cross behave the same: both only close the sheet, and the filled values stay
     * until the next redemption is shown.
     */
    private fun onDoneClicked(view: View?) {
        bottomSheetDialog?.dismiss()
    }

    private fun onCrossClicked(view: View?) {
        bottomSheetDialog?.dismiss()
    }

}
