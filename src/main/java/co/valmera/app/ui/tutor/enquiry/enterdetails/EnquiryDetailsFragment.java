/*
 * Shows one enquiry's name and mobile in two text fields and, when the editable flag is set, lets
 * the user change and save them. newInstance packs only the enquiry and the flag into the
 * arguments, and onCreateView reads both back to fill and enable the fields. Saving builds a new
 * Enquiry holding the typed name and mobile and hands it to the host activity through
 * onEnquiryUpdated.
 */
package co.valmera.app.ui.tutor.enquiry.enterdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;

/**
 * An enquiry's details in fields the user can change when editable; saving hands the host
 * activity, its Listener, an edited copy.
 */
public class EnquiryDetailsFragment extends Fragment {

    public static final String TAG = "EnquiryDetailsFragment";

    /**
     * The host activity must implement this, because the save click casts requireActivity() to it
     * and a ClassCastException follows otherwise.
     */
    public interface Listener {
        void onEnquirySaved(Enquiry enquiry);

        void onEnquiryUpdated(Enquiry enquiry);
    }

    /**
     * Only an existing enquiry is edited here: isNew and a new enquiry's name and mobile are
     * not used.
     */
    public static EnquiryDetailsFragment newInstance(Enquiry enquiry, boolean isNew, String name, String mobile,
                                                     boolean isEditable) {
        // Arguments survive fragment recreation, so the enquiry and the flag are read back from
        // here rather than kept in fields.
        Bundle args = new Bundle();
        args.putParcelable("param_enquiry", enquiry);
        args.putBoolean("PARAM_IS_EDITABLE", isEditable);
        EnquiryDetailsFragment fragment = new EnquiryDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enquiry_details, container, false);
        // The enquiry passed to newInstance must be non-null, since its name is read at once.
        Enquiry enquiry = requireArguments().getParcelable("param_enquiry");
        boolean isEditable = requireArguments().getBoolean("PARAM_IS_EDITABLE");
        EditText name = view.findViewById(R.id.et_name);
        EditText mobile = view.findViewById(R.id.et_mobile);
        name.setText(enquiry.getName());
        mobile.setText(enquiry.getMobile());
        name.setEnabled(isEditable);
        mobile.setEnabled(isEditable);
        View save = view.findViewById(R.id.btn_save);
        // GONE rather than INVISIBLE, so a read-only view leaves no space for the button.
        save.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        save.setOnClickListener(v -> {
            Enquiry edited = new Enquiry();
            edited.setName(name.getText().toString());
            edited.setMobile(mobile.getText().toString());
            ((Listener) requireActivity()).onEnquiryUpdated(edited);
        });
        return view;
    }
}
