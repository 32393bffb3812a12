/*
 * Hosts the enquiry details form for editing an existing enquiry received under "param_enquiry",
 * with editability read from "PARAM_IS_EDITABLE" and defaulting to true. The form fragment reports
 * back through the Listener callbacks: an update is sent to the presenter, while a save returns
 * the enquiry to the caller with RESULT_OK and closes the screen. Without the extra the screen
 * shows an error and finishes before injection.
 */
package co.valmera.app.ui.tutor.enquiry.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.valmera.app.data.model.enquiry.Enquiry
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment
import co.valmera.standard.R
import enquiryedit.EditEnquiryPresenter
import enquiryedit.EditEnquiryView
import javax.inject.Inject

class EditEnquiryActivity : BaseActivity(), EditEnquiryView, EnquiryDetailsFragment.Listener {

    @Inject
    lateinit var presenter: EditEnquiryPresenter<EditEnquiryView>

    private var enquiry: Enquiry? = null

    private var isEditable: Boolean = true


    fun injectDependencies() {
        getActivityComponent().inject(this)
        presenter.onAttach(this)
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(co.valmera.app.R.drawable.ic_close_cross)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(co.valmera.app.R.string.edit_enquiry)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun showDetailsFragment() {
        setupToolbar()
        val transaction = supportFragmentManager.beginTransaction()
        // Replace rather than add, so calling this again still leaves a single form in the
        // container.
        transaction.replace(co.valmera.app.R.id.frame_layout, EnquiryDetailsFragment.newInstance(enquiry, false, null, null, isEditable), EnquiryDetailsFragment.TAG)
        transaction.commit()
    }

    override fun onEnquirySaved(enquiry: Enquiry?) {
        val intent = Intent()
        intent.putExtra("param_enquiry", enquiry)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onEnquiryUpdated(enquiry: Enquiry) {
        // The edited object takes the id of the enquiry this screen opened with, so the update
        // refers to the same enquiry; if that is null the id stays as the fragment set it.
        this.enquiry?.let { original -> enquiry.id = original.id }
        // The page argument is -1 while the presenter is at its initial page, otherwise its
        // current page.
        presenter.updateEnquiry(enquiry, if (presenter.getPage() == presenter.getInitialPage()) -1 else presenter.getPage())
    }

    /**
     * Back and the toolbar close icon both finish without setResult, so the caller receives
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(co.valmera.app.R.layout.activity_create_batch)

        if (intent?.getParcelableExtra<Enquiry>("param_enquiry") != null) {
            enquiry = intent.getParcelableExtra("param_enquiry")
            isEditable = intent.getBooleanExtra("PARAM_IS_EDITABLE", true)

            injectDependencies()
            showDetailsFragment()
        } else {
            showMessage(getString(co.valmera.app.R.string.enquiry_editing_error))
            finish()
        }

    }

    override fun onDestroy() {
        // Needed because the error path in onCreate finishes without injecting the presenter.
        if (::presenter.isInitialized) {
            presenter.onDetach()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else
            super.onOptionsItemSelected(item)
    }

}
