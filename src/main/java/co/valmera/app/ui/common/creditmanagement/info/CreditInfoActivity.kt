/*
 * Shows a screen listing credit info items and a terms text, loaded through an injected presenter.
 * onCreate inflates the binding, attaches the presenter, builds the toolbar and list, then
 * requests data only when a network is available. The presenter answers through onCreditInfoLoaded
 * or showCreditError, and a missing network or an error closes the screen.
 */
package co.valmera.app.ui.common.creditmanagement.info

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityCreditInfoBinding
import co.valmera.app.R
import co.valmera.app.data.model.credit.CreditInfo
import co.valmera.app.ui.base.BaseActivity
import javax.inject.Inject
import creditinfo.CreditInfoAdapter
import creditinfo.CreditInfoView
import creditinfo.MvpPresenter

class CreditInfoActivity : BaseActivity(), CreditInfoView {

    @Inject
    lateinit var presenter: MvpPresenter<CreditInfoView>

    private lateinit var binding: ActivityCreditInfoBinding

    /**
     * Null until setupViews creates it, so items arriving before then are dropped by the safe
     * call.
     */
    private var adapter: CreditInfoAdapter? = null

    override fun showCreditError() {
        showToast(getString(R.string.error_showing_credit_values))
        finish()
    }

    override fun onCreditInfoLoaded(creditInfo: CreditInfo?) {
        // A null info or null item list leaves the list unchanged, while the terms text is still
        // assigned, possibly null.
        creditInfo?.creditInfoItems?.let { adapter?.setItems(it) }
        binding.tvTerms.text = creditInfo?.termsText
    }

    fun injectDependencies() {
        activityComponent.inject(this)
        // Attaching here, before setupViews, gives the presenter its view before fetchCreditInfo
        // runs.
        presenter.onAttach(this)
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(co.valmera.standard.R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.earn_coins)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setupViews() {
        setupToolbar()
        ViewCompat.setNestedScrollingEnabled(binding.rvCreditInfo, false)
        adapter = CreditInfoAdapter(arrayListOf(), this)
        binding.rvCreditInfo.adapter = adapter
        binding.rvCreditInfo.layoutManager = LinearLayoutManager(this)
        if (isNetworkConnected()) {
            presenter.fetchCreditInfo()
        } else {
            showMessage(R.string.internet_connection_error)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews reads rvCreditInfo; otherwise the lateinit
        // access would throw.
        binding = ActivityCreditInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        injectDependencies()
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow is handled the same way as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
