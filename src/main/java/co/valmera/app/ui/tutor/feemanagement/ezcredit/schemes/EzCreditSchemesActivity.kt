/*
 * Lists EMI schemes in a RecyclerView fed by a view model that loads them. onCreate inflates the
 * layout, injects dependencies, prepares the toolbar, banner close button and list, then builds
 * the view model from the injected data manager, disposable and scheduler. It observes the view
 * model's schemes and triggers a fetch, and each emitted list replaces the adapter's items.
 */
package co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import datamanager.DataManager
import app.binding.ActivityEzCreditSchemesBinding
import ezcreditadapter.EzCreditSchemesAdapter
import ezcreditschemes.EzCreditSchemesViewModel
import ezcreditschemes.EzCreditSchemesViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import scheduler.SchedulerProvider
import javax.inject.Inject

class EzCreditSchemesActivity : BaseActivity() {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    lateinit var binding: ActivityEzCreditSchemesBinding

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    var viewModel: EzCreditSchemesViewModel? = null

    var adapter: EzCreditSchemesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEzCreditSchemesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the view model factory is built, because the factory reads these
        // lateinit injected fields.
        injectDependencies()
        setupToolbar()
        setupClickListeners()
        // The adapter exists before the observer is registered, so emitted lists are not dropped
        // by the null-safe call.
        setupRecyclerView()

        // The factory is used only when this activity has no stored view model; after a rotation
        // the existing one is returned, yet fetchSchemes below still runs again.
        viewModel = ViewModelProviders.of(
            this,
            EzCreditSchemesViewModelFactory(
                dataManager,
                compositeDisposable,
                schedulerProvider
            )
        ).get(EzCreditSchemesViewModel::class.java)

        viewModel?.schemes?.observe(this) { schemes ->
            adapter?.updateItems(schemes)
        }

        viewModel?.fetchSchemes()
    }

    fun injectDependencies() {
        activityComponent.inject(this)
    }

    fun setupClickListeners() {
        // GONE rather than INVISIBLE, so the hidden banner also gives up its layout space.
        binding.bannerClose.setOnClickListener { binding.banner.visibility = View.GONE }
    }

    fun setupRecyclerView() {
        adapter = EzCreditSchemesAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(getString(R.string.EMI_schemes))
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the same disposable instance that was passed to the view model factory. It is
        // cleared, not disposed, so a view model kept across a rotation can still fetch.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
