/*
 * Runs the address step of checkout. On creation it reads the logged-in customer's email and name
 * from the session, requests the saved address, and fills the shipping fields, plus the billing
 * fields when billing differs. Editing the pincode is debounced through a Handler message, so one
 * lookup runs 750 ms after the last edit and fills city and state. The continue button validates
 * the shipping fields, and the billing fields too when the checkbox is cleared, then posts them to
 * the payment endpoint. All three responses return through onAPIResponse, which tells them apart
 * by type; a successful checkout moves to order confirmation.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.checkout.CheckOutResponseModal;
import com.jalrevel.chumbakecomapp.modal.checkout.ExistingAddressModal;
import com.jalrevel.chumbakecomapp.modal.checkout.PinCodeCheck;
import com.jalrevel.chumbakecomapp.modal.login.CustomerInfo;
import com.jalrevel.chumbakecomapp.uimodal.MaterialProgressBar;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.nispok.snackbar.Snackbar;

import java.util.HashMap;

/**
 * Implements the checkbox listener itself; because setOnClickListener(this) compiles, BaseFragment
 * must already supply the View.OnClickListener whose onClick is overridden below.
 */
public class AddressConfirmationFagment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onAttach by a cast, so the fragment can only be hosted by a
     * BaseSlidingJalrevelActivity; any other host throws ClassCastException on attach.
     */
    BaseSlidingJalrevelActivity activity;
    EditText shipping_email, shipping_name, shipping_address, shipping_pincode, shipping_city,
            shipping_state, shipping_phone, billing_email_id, billing_name,
            billing_address, billing_pincode, billing_city,
            billing_state, billing_phone;

    CheckBox billing_address_enabler;
    LinearLayout billing_layout;
    String retryApi = "";
    Button address_continue_button;
    /**
     * The what-code of the delayed pincode lookup message, used both to post it and to cancel it.
     */
    private final int TRIGGER_SERACH = 1;
    /**
     * Mirrors the checkbox and starts true, meaning billing reuses shipping; onClick uses it to
     * choose which fields to validate and send.
     */
    boolean is_billing_address_enabler_checked = true;
    /**
     * Filled in onCreateView only for the two known login modes; under any other mode they stay
     * null when updateUI writes them into the email and name fields.
     */
    String loggedin_email_id, loggedin_user_name;
    /**
     * Holds the last text of six or more characters at the moment the lookup was scheduled; the
     * handler reads it once the delay ends.
     */
    String pincode = "";
    MaterialProgressBar pin_code_loader;
    /**
     * Debounce window: every edit that leaves six or more characters restarts this 750 ms wait.
     */
    private final long SEARCH_TRIGGER_DELAY_IN_MS = (750);
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.loadToolBar("BACK_PRESSAddressConfirmationActivity");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending lookup so the handler does not reach the widgets of a view that no
        // longer exists.
        handler.removeMessages(TRIGGER_SERACH);
    }

    // Looks up city and state once the typed pincode has settled
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TRIGGER_SERACH) {
                // Lookups are only scheduled at six or more characters, so this accepts exactly
                // six; seven characters, for example, fall to the else branch and show Invalid Pin
                // without any request.
                if (pincode.length() == 6) {
                    // With no network the lookup is skipped silently, so the loader stays hidden
                    // and city and state stay empty.
                    if (Utils.isNetworkStatusAvialable(activity)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("pincode",pincode);
                        pin_code_loader.setVisibility(View.VISIBLE);
                        // The pincode goes both into the URL path and into params; the reply
                        // arrives in onAPIResponse as a PinCodeCheck, which hides the loader
                        // again.
                        placeRequest(APIMethods.API_CHECK_PINCODE + pincode, PinCodeCheck.class, params, false, false);
                    }
                }
                else {
                    Utils.showSnack(activity,"Invalid Pin", Snackbar.SnackbarPosition.TOP);
                }
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must be set before initWidgets, because every findViewById call there reads it.
        mView = inflater.inflate(R.layout.frag_add_new_address, null);
        initWidgets();

        // Only these two modes fill the logged-in email and name; any other mode leaves them null.
        if (activity.getLoginMode().equals("EMAIL_LOGGED_IN")) {
            SessionManager sm = SessionManager.getInstance(activity);
            CustomerInfo customerInfo = sm.getEmailLoginData().getCustomerInfo();
            loggedin_email_id = customerInfo.getEmail();
            loggedin_user_name = customerInfo.getFirstname()+" "+customerInfo.getLastname();

        } else if (activity.getLoginMode().equals("SOCIAL_LOGGED_IN")) {
            SessionManager sm = SessionManager.getInstance(activity);
            CustomerInfo customerInfo = sm.getSocialLoginData().getCustomerInfo();
            loggedin_email_id = customerInfo.getEmail();
            loggedin_user_name = customerInfo.getFirstname()+" "+customerInfo.getLastname();

        }
        if (Utils.isNetworkStatusAvialable(activity)) {
            // The reply arrives in onAPIResponse as ExistingAddressModal and, on status 200, fills
            // the form through updateUI.
            placeRequest(APIMethods.API_CHECKOUT_ADDRESS, ExistingAddressModal.class, null,false);

        } else {
            showSnackOnTop(activity.getString(R.string.no_net_connection));

        }
        return mView;
    }

    private void initWidgets() {
        shipping_email = (EditText) mView.findViewById(R.id.shipping_email);
        shipping_name = (EditText) mView.findViewById(R.id.shipping_name);
        shipping_address = (EditText) mView.findViewById(R.id.shipping_address);
        shipping_pincode = (EditText) mView.findViewById(R.id.shipping_pincode);
        shipping_city = (EditText) mView.findViewById(R.id.shipping_city);
        shipping_state = (EditText) mView.findViewById(R.id.shipping_state);
        shipping_phone = (EditText) mView.findViewById(R.id.shipping_phone_number);
        billing_email_id = (EditText) mView.findViewById(R.id.billing_email_id);
        billing_name = (EditText) mView.findViewById(R.id.billing_name);
        billing_address = (EditText) mView.findViewById(R.id.billing_address);
        billing_pincode = (EditText) mView.findViewById(R.id.billing_pincode);
        billing_city = (EditText) mView.findViewById(R.id.billing_city);
        billing_state = (EditText) mView.findViewById(R.id.billing_state);
        billing_phone = (EditText) mView.findViewById(R.id.billing_phone_number);

        billing_address_enabler = (CheckBox) mView.findViewById(R.id.billing_address_enabler);
        billing_address_enabler.setOnCheckedChangeListener(this);

        billing_layout = (LinearLayout) mView.findViewById(R.id.billing_layout);
        address_continue_button = (Button) mView.findViewById(R.id.address_continue_button);
        pin_code_loader = (MaterialProgressBar)mView.findViewById(R.id.pin_code_loader);
        address_continue_button.setOnClickListener(this);

        // City and state are disabled, so only the pincode lookup or the saved address can fill
        // them; onClick rejects them empty with the autofill message.
        shipping_city.setFocusable(false);
        shipping_city.setFocusableInTouchMode(true);
        shipping_city.setEnabled(false);

        shipping_state.setFocusable(false);
        shipping_state.setFocusableInTouchMode(true);
        shipping_state.setEnabled(false);

        shipping_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit resets the error colour left by a failed lookup and clears city and
                // state, so stale values cannot pass onClick's checks after the pincode changes.
                shipping_pincode.setTextColor(getResources().getColor(R.color.black));
                shipping_city.setText("");
                shipping_state.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending message before posting a new one makes rapid edits collapse
                // into a single lookup: if a sixth and then a seventh character arrive within 750
                // ms, only the seven-character text is checked, and the handler rejects it.
                if (s!=null && s.length()>5) {
                    pincode = s.toString();
                    handler.removeMessages(TRIGGER_SERACH);
                    handler.sendEmptyMessageDelayed(TRIGGER_SERACH, SEARCH_TRIGGER_DELAY_IN_MS);
                }
            }
        });

    }


    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        // Hides both the page progress and the pincode loader on every response, whichever request
        // it answers.
        activity.hideProgressLayout();
        pin_code_loader.setVisibility(View.GONE);
        if (response instanceof ExistingAddressModal) {
            ExistingAddressModal existingAddressModal = (ExistingAddressModal) response;
            // A 400 for the saved address changes nothing, so the fields keep whatever they held.
            if (existingAddressModal.getStatus() == 200) {
              updateUI(existingAddressModal);
            } else if (existingAddressModal.getStatus() == 400) {
            }
        }

        if (response instanceof PinCodeCheck) {
            PinCodeCheck pinCodeCheck = (PinCodeCheck) response;
            // On 400 the pincode turns the app colour and city and state are cleared, so onClick
            // refuses to continue; on 200 both are filled from the response.
            if (pinCodeCheck.getStatus() == 400) {
                showSnackOnTop(pinCodeCheck.getMessage());
                shipping_pincode.setTextColor(getResources().getColor(R.color.application_color));
                shipping_city.setText("");
                shipping_state.setText("");
            }
            if(pinCodeCheck.getStatus()==200)
            {
                shipping_city.setText(pinCodeCheck.getCity());
                shipping_state.setText(pinCodeCheck.getState());
            }
        }
        if (response instanceof CheckOutResponseModal) {
            CheckOutResponseModal checkOutResponseModal = (CheckOutResponseModal) response;
            if (checkOutResponseModal.getStatus() == 200) {
                // Only 200 moves on to order confirmation; any other status keeps the user on this
                // form.
                activity.showNextScreen(new OrderConfirmationFragment());
            }
            if(checkOutResponseModal.getStatus()==400)
            {
                try {
                    String error = "";
                    // Joins the form errors with a newline between each pair: errors a and b
                    // become a, newline, b, and an empty list gives empty detail text.
                    for (int x = 0; x < checkOutResponseModal.getFormErrors().getAll().size(); x++) {
                        error += checkOutResponseModal.getFormErrors().getAll().get(x);
                        if (x + 1 < checkOutResponseModal.getFormErrors().getAll().size()) {
                            error += "\n";
                        }

                    }
                    showLongMessageDailog(checkOutResponseModal.getMessage(),error);
                }catch (Exception e)
                {
                    showSnackOnTop(checkOutResponseModal.getMessage());
                }

            }

        }

    }
    private void updateUI(ExistingAddressModal existingAddressModal)
    {
        shipping_email.setText(loggedin_email_id);
        shipping_email.setFocusable(false);
        shipping_email.setFocusableInTouchMode(true);
        shipping_email.setEnabled(false);
        // Replaced at once by the session name on the next line, so the shown shipping name always
        // comes from the login data.
        shipping_name.setText(existingAddressModal.getShippingFirstname() != null ? existingAddressModal.getShippingFirstname().toString() : "");

        shipping_name.setText(loggedin_user_name);
        shipping_address.setText(existingAddressModal.getShippingAddress() != null ? existingAddressModal.getShippingAddress().toString() : "");
        shipping_phone.setText(existingAddressModal.getShippingMobile() != null ? existingAddressModal.getShippingMobile().toString() : "");
        // The pincode must be set before city and state, because setText fires the watcher, which
        // clears both; in the other order the saved city and state would be wiped. Six or more
        // characters also schedule a lookup that rewrites them 750 ms later.
        shipping_pincode.setText(existingAddressModal.getShippingPostcode() != null ? existingAddressModal.getShippingPostcode().toString() : "");
        shipping_city.setText(existingAddressModal.getShippingCity() != null ? existingAddressModal.getShippingCity().toString() : "");
        shipping_state.setText(existingAddressModal.getShippingRegion() != null ? existingAddressModal.getShippingRegion().toString() : "");

        // Billing fields are filled only when the saved billing address is not the default. Email
        // and name come from the session and are locked, as the shipping email is, while the
        // address fields keep the saved values.
        if (!existingAddressModal.getIsDefaultBilling()) {
            // Unchecking fires onCheckedChanged, which shows the billing layout and clears the
            // flag that onClick reads.
            billing_address_enabler.setChecked(false);
            billing_email_id.setText(existingAddressModal.getBillingEmail() != null ? existingAddressModal.getBillingEmail().toString() : "");
            billing_email_id.setText(loggedin_email_id);
            billing_email_id.setFocusable(false);
            billing_email_id.setFocusableInTouchMode(true);
            billing_email_id.setEnabled(false);
            billing_name.setText(existingAddressModal.getBillingFirstname() != null ? existingAddressModal.getBillingFirstname().toString() : "");
            billing_name.setText(loggedin_user_name);
            billing_name.setFocusable(false);
            billing_name.setFocusableInTouchMode(true);
            billing_name.setEnabled(false);
            billing_address.setText(existingAddressModal.getBillingAddress() != null ? existingAddressModal.getBillingAddress().toString() : "");
            billing_pincode.setText(existingAddressModal.getBillingPostcode() != null ? existingAddressModal.getBillingPostcode().toString() : "");
            billing_city.setText(existingAddressModal.getBillingCity() != null ? existingAddressModal.getBillingCity().toString() : "");
            billing_state.setText(existingAddressModal.getBillingRegion() != null ? existingAddressModal.getBillingRegion().toString() : "");
            billing_phone.setText(existingAddressModal.getBillingMobile() != null ? existingAddressModal.getBillingMobile().toString() : "");
        } else {
            // setChecked calls onCheckedChanged only when the state actually changes, and that
            // call hides the billing layout and sets the flag.
            billing_address_enabler.setChecked(true);
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == billing_address_enabler) {
            if (billing_address_enabler.isChecked()) {
                // While the box is checked the billing fields are hidden, and onClick neither
                // validates nor sends them; unchecking shows and focuses the layout.
                billing_layout.setVisibility(View.GONE);
                is_billing_address_enabler_checked = true;
            } else {
                billing_layout.setVisibility(View.VISIBLE);
                billing_layout.requestFocus();
                is_billing_address_enabler_checked = false;
            }

        }

    }

    @Override
    public void onClick(View v) {

        // Shipping checks run in a fixed order and stop at the first failure, so only one message
        // appears; an empty name, for example, hides every later problem.
        if (v == address_continue_button) {
            String shippingUserNameValue = shipping_name.getText().toString();
            String shippingAddressValue = shipping_address.getText().toString();
            String shippingPostCodeValue = shipping_pincode.getText().toString();
            String shippingPhoneValue = shipping_phone.getText().toString();
            String shippingCityValue = shipping_city.getText().toString();
            String shippingStateValue = shipping_state.getText().toString();
            boolean isUserNameEmpty = Utils.isEmptyString(shippingUserNameValue);
            boolean isShippingAddressEmpty = Utils.isEmptyString(shippingAddressValue);
            boolean isPinCodeEmpty = Utils.isEmptyString(shippingPostCodeValue);
            boolean isPhoneNumberEmpty = Utils.isEmptyString(shippingPhoneValue);
            boolean isCityNameEmpty = Utils.isEmptyString(shippingCityValue);
            boolean isStateNameEmpty = Utils.isEmptyString(shippingStateValue);
            if (isUserNameEmpty) {
                showSnackOnTop("Enter User Name");
            } else if (isShippingAddressEmpty) {
                showSnackOnTop("Enter Shipping Address");
            } else if (isPinCodeEmpty) {
                showSnackOnTop("Enter Pin Code");
            } else if (shippingPostCodeValue.length()!=6) {
                showSnackOnTop("Pin Code should contain 6 digits");
            } else if (isCityNameEmpty) {
                showSnackOnTop("Enter Valid Pincode to autofill city & state");
            } else if (isStateNameEmpty) {
                showSnackOnTop("Enter Valid Pincode to autofill city & state");
            } else if (isPhoneNumberEmpty) {
                showSnackOnTop("Enter Mobile Number");
            } else if (shippingPhoneValue.length()!=10) {
                showSnackOnTop("Mobile number should contain 10 digits");
            } else {
                if (is_billing_address_enabler_checked) {
                    if(Utils.isNetworkStatusAvialable(activity))
                    {
                        HashMap<String,String> params = new HashMap<>();
                        params.put("shipping_firstname",shippingUserNameValue);
                        params.put("shipping_address",shippingAddressValue);
                        params.put("shipping_city",shippingCityValue);
                        params.put("shipping_mobile",shippingPhoneValue);
                        params.put("shipping_postcode",shippingPostCodeValue);
                        params.put("shipping_region",shippingStateValue);
                        // The same-as-shipping path sends only shipping fields with
                        // is_default_billing set to "1"; the billing path below sends "0" plus
                        // every billing field.
                        params.put("is_default_billing","1");
                        // Success or form errors arrive in onAPIResponse as CheckOutResponseModal.
                        placeRequest(APIMethods.API_CHECKOUT_PAYMENT, CheckOutResponseModal.class,params,true);
                    }
                    else {
                        showSnackOnTop(activity.getString(R.string.no_net_connection));
                    }
                } else if (!is_billing_address_enabler_checked) {
                    String billingName = billing_name.getText().toString();
                    String billingEmailId = billing_email_id.getText().toString();
                    String billingAddress = billing_address.getText().toString();
                    String billingPincode = billing_pincode.getText().toString();
                    String billingCity = billing_city.getText().toString();
                    String billingState = billing_state.getText().toString();
                    String billingPhoneNuber = billing_phone.getText().toString();
                    boolean isbillingNameEmpty = Utils.isEmptyString(billingName);
                    boolean isbillingEmailIdEmpty = Utils.isEmptyString(billingEmailId);
                    boolean isbillingAddressEmpty = Utils.isEmptyString(billingAddress);
                    boolean isbillingPinCodeEmpty = Utils.isEmptyString(billingPincode);
                    boolean isbillingCityEmpty = Utils.isEmptyString(billingCity);
                    boolean isbillingStateEmpty = Utils.isEmptyString(billingState);
                    boolean isbillingPhoneNumberEmpty = Utils.isEmptyString(billingPhoneNuber);
                    if (isbillingEmailIdEmpty) {
                        showSnackOnTop("Enter Email Id");
                    } else if (!Utils.isValidEmailId(billingEmailId)) {
                        showSnackOnTop("Invalid Email Id");
                    } else if (isbillingNameEmpty) {
                        showSnackOnTop("Enter Name");
                    } else if (isbillingAddressEmpty) {
                        showSnackOnTop("Enter Address");
                    } else if (isbillingPinCodeEmpty) {
                        showSnackOnTop("Enter Pin Code");
                    } else if (isbillingCityEmpty) {
                        showSnackOnTop("Enter City");
                    } else if (isbillingStateEmpty) {
                        showSnackOnTop("Enter State");
                    } else if (isbillingPhoneNumberEmpty) {
                        showSnackOnTop("Enter Mobile Number");
                    } else if (billingPhoneNuber.length()!=10) {
                        // Same 10-character phone rule as shipping, checked last so that earlier
                        // empty fields are reported first.
                        showSnackOnTop("Mobile number should contain 10 digits");
                    } else {
                        if(Utils.isNetworkStatusAvialable(activity))
                        {
                            HashMap<String,String> params = new HashMap<>();
                            params.put("shipping_firstname",shippingUserNameValue);
                            params.put("shipping_address",shippingAddressValue);
                            params.put("shipping_city",shippingCityValue);
                            params.put("shipping_mobile",shippingPhoneValue);
                            params.put("shipping_postcode",shippingPostCodeValue);
                            params.put("shipping_region",shippingStateValue);
                            params.put("is_default_billing","0");
                            params.put("billing_email",billingEmailId);
                            params.put("billing_firstname",billingName);
                            params.put("billing_address",billingAddress);
                            params.put("billing_city",billingCity);
                            params.put("billing_postcode",billingPincode);
                            params.put("billing_mobile",billingPhoneNuber);
                            params.put("billing_region",billingState);
                            placeRequest(APIMethods.API_CHECKOUT_PAYMENT,CheckOutResponseModal.class, params,true);
                        }
                        else {
                            showSnackOnTop(activity.getString(R.string.no_net_connection));
                        }
                    }
                }
            }
        }


    }
}
