/*
 * Shows the cached profile in editable fields, checks the user's edits, and posts them to the
 * edit-profile API. Once the server accepts them, it fetches the full profile again. The fresh
 * profile replaces the one held by JalrevelManager, is shown here again, is copied into the stored
 * email or social login session, and is pushed into static views of MyProfileFragment and
 * LeftMenuFragment. Clicks arrive through onClick and server replies through onAPIResponse, which
 * tells the two replies apart by their class. The date of birth comes from a date picker dialog
 * that reports back through onDateSet.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.library.UnderlineTextView;
import com.jalrevel.chumbakecomapp.library.image_views.CircularImageView;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.manager.SessionManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.login.CustomerInfo;
import com.jalrevel.chumbakecomapp.modal.login.EditProfileModal;
import com.jalrevel.chumbakecomapp.modal.login.email_login.EmailLoginModal;
import com.jalrevel.chumbakecomapp.modal.login.social_login.SocialLoginModal;
import com.jalrevel.chumbakecomapp.modal.profile.JalrevelApiProfile;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Lets the user edit name, phone, date of birth and gender, then saves them and refreshes the
 * cached profile from the server. The host activity must be a BaseSlidingJalrevelActivity, or the
 * cast in onAttach throws.
 */
public class EditProfileFragment extends SubBaseFragment implements DatePickerDialog.OnDateSetListener {

    public static final String DATEPICKER_TAG = "datepicker";
    static final String TAG = "tag.EditProfileFragment";
    UnderlineTextView chnage_password;
    /**
     * userEmail is shown but disabled in init, yet its text is still read and sent with the edit
     * request.
     */
    EditText userFirstName, userLatName, userPhoneNumber, userEmail;
    TextView userGender;
    BaseSlidingJalrevelActivity jalrevelActivity;
    CircularImageView user_profile_pic;
    /**
     * Holds the last profile, read from JalrevelManager or received from the server;
     * updateLeftMenu copies its name and email into the stored login.
     */
    JalrevelApiProfile jalrevelApiProfile;
    /**
     * Reply to the edit request, kept so that its message can be shown once the follow-up profile
     * reply arrives.
     */
    EditProfileModal profileModal;
    /**
     * Built once per view in onCreateView and shown again on every tap of user_dob.
     */
    DatePickerDialog datePickerDialog;
    Button user_dob, edit_profile_save_button, edit_profile_cancel_button;
    ScrollView edit_profile_scroll;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        jalrevelActivity = (BaseSlidingJalrevelActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must be set before init, because init looks up every view from it.
        mView = inflater.inflate(R.layout.frag_edit_profile, null);
        init();

        // The picker opens on today's date; Calendar.MONTH is zero-based, which is why onDateSet
        // adds one to the month it receives.
        final Calendar calendar = Calendar.getInstance();
        datePickerDialog = DatePickerDialog.newInstance(EditProfileFragment.this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));


        return mView;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the fields are filled again from the cached profile each time
        // the fragment returns to the foreground.
        updateUserView();

    }

    private void updateUserView() {
        // getCustomerInfo is called on the cached profile without a check, so a profile must
        // already be stored in JalrevelManager before this runs.
        jalrevelApiProfile = JalrevelManager.getInstance().getJalrevelApiUserProfile();
        CustomerInfo info = jalrevelApiProfile.getCustomerInfo();
        userFirstName.setText(info.getFirstname());
        userLatName.setText(info.getLastname());
        userEmail.setText(info.getEmail());
        userGender.setText(info.getGender());

        // A null or blank telephone leaves the field's current text unchanged instead of writing
        // an empty value.
        if (info.getTelephone() != null && !info.getTelephone().trim().equals("")) {
            userPhoneNumber.setText(info.getTelephone());
        }
        // A null DOB and an empty DOB both show the DOB placeholder; only a non-empty value goes
        // through Utils.dobDateFormat.
        if(info.getDob() == null){
            user_dob.setText("DOB");
        }else  if (info.getDob().length() != 0) {
            user_dob.setText(Utils.dobDateFormat(info.getDob()));
        }else{
            user_dob.setText("DOB");
        }


        // The picture is always reset to the bundled icon; no image from the profile is loaded
        // here.
        user_profile_pic.setImageResource(R.drawable.profile_icon);
    }

    private void init() {
        edit_profile_scroll = (ScrollView) mView.findViewById(R.id.edit_profile_scroll);
        userFirstName = (EditText) mView.findViewById(R.id.user_frist_name);
        userLatName = (EditText) mView.findViewById(R.id.user_last_name);
        userEmail = (EditText) mView.findViewById(R.id.user_email_id);
        // Disabled so the address cannot be edited here, while save still reads it and sends it.
        userEmail.setFocusableInTouchMode(true);
        userEmail.setEnabled(false);

        userGender = (TextView) mView.findViewById(R.id.user_gender);
        // Gender is not typed: tapping this view opens a popup menu from onClick.
        userGender.setOnClickListener(this);

        userPhoneNumber = (EditText) mView.findViewById(R.id.phone_number);
        user_dob = (Button) mView.findViewById(R.id.user_dob);
        user_dob.setOnClickListener(this);

        edit_profile_cancel_button = (Button) mView.findViewById(R.id.edit_profile_cancel_button);
        edit_profile_save_button = (Button) mView.findViewById(R.id.edit_profile_save_button);
        chnage_password = (UnderlineTextView) mView.findViewById(R.id.chnage_password);
        chnage_password.setOnClickListener(this);
        edit_profile_cancel_button.setOnClickListener(this);

        user_profile_pic = (CircularImageView) mView.findViewById(R.id.edit_profile_profile_Imageview);
        edit_profile_save_button.setOnClickListener(this);
    }

    /**
     * Cancel finishes the whole host activity, change password opens ChangePasswordFragment, and
     * save runs the checks below. Taps on the date and gender views are handled by the separate
     * ifs after this chain.
     */
    @Override
    public void onClick(View v) {
        if (v == edit_profile_cancel_button) {
            jalrevelActivity.finish();
        } else if (v == chnage_password) {
            showNextScreen(new ChangePasswordFragment());
        } else if (v == edit_profile_save_button) {
            String first_name = userFirstName.getText().toString();
            String last_name = userLatName.getText().toString();
            String mobile_number = userPhoneNumber.getText().toString();
            String dob = user_dob.getText().toString();
            String email = userEmail.getText().toString();
            String gender = userGender.getText().toString();

            // All checks are computed up front but reported one at a time in a fixed order: first
            // name, last name, DOB, mobile empty, mobile format, gender. The first failure shows
            // its message and stops the save.
            boolean is_userFirstName_empty = Utils.isEmptyString(first_name);
            boolean is_userLastName_empty = Utils.isEmptyString(last_name);
            boolean is_mobileNumber_empty = Utils.isEmptyString(mobile_number);
            boolean is_validmobileNumber = Utils.isValidPhoneNumber(mobile_number);
            boolean is_dob_empty = Utils.isEmptyString(dob);
            boolean is_gender_empty = Utils.isEmptyString(gender);

            if (is_userFirstName_empty) {
                showSnackOnTop("Enter First Name");
                return;
            }
            if (is_userLastName_empty) {
                showSnackOnTop("Enter Last Name");
                return;
            }
            // A date from the picker is written as day/month/year. Any text shorter than 10
            // characters, such as the 3-character DOB placeholder, counts as no date chosen, and
            // the button is set back to the placeholder.
            if (dob.length()<10) {
                showSnackOnTop("Select DOB");
                user_dob.setText("DOB");
                return;
            }
            if (is_mobileNumber_empty) {
                showSnackOnTop("Enter Mobile Number");
                return;
            } else if (!is_validmobileNumber) {
                showSnackOnTop("Invalid Mobile Number");
                userPhoneNumber.requestFocus();
                return;
            }
            if (is_gender_empty) {
                showSnackOnTop("Select a Gender");
                return;
            }
            // Without a connection nothing is sent; the user only sees the no-connection message
            // and the edits stay in the fields.
            if (Utils.isNetworkStatusAvialable(jalrevelActivity)) {
                HashMap<String, String> params = new HashMap<>();
                // dob is sent exactly as the button shows it, either as written by onDateSet or as
                // returned by Utils.dobDateFormat.
                params.put("dob", dob);
                params.put("firstname", first_name);
                params.put("lastname", last_name);
                params.put("telephone", mobile_number);
                params.put("email", email);
                /* Gender 123=>MALE 124=>FEMALE
                API needs gender id instead of gender name*/
                if (gender.equalsIgnoreCase("male")) {
                    params.put("gender", "123");
                } else if (gender.equalsIgnoreCase("female")) {
                    params.put("gender", "124");
                }
                // The progress layout stays up until the edit or the follow-up profile response
                // answers, or onErrorResponse hides it.
                jalrevelActivity.showProgressLayout();
                // Gender text other than male or female, in any letter case, leaves the gender key
                // out of params.
                placeRequest(APIMethods.API_EDIT_PROFILE, EditProfileModal.class, params, true);
            } else {
                showSnackOnTop(getString(R.string.no_net_connection));
            }
        }

        // This check and the gender check below are plain ifs, but v is a single view, so at most
        // one branch of the whole method does anything.
        if (v == user_dob) {
            // The years the picker offers are limited to 1950 through 2036 (the picker's last year).
            datePickerDialog.setYearRange(1950, 2036);
            datePickerDialog.show(getChildFragmentManager(), DATEPICKER_TAG);

        }

        if (v == userGender) {
            // The popup is anchored to the gender view and writes the chosen item's title into it;
            // that title is what save later maps to an id.
            PopupMenu popup = new PopupMenu(jalrevelActivity, userGender);
            popup.getMenuInflater().inflate(R.menu.gender_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    userGender.setText(item.getTitle());
                    return true;
                }
            });
            popup.show();
        }

    }

    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        super.onAPIResponse(response, apiMethod);
        // Two replies arrive here in turn: first the edit reply, then the profile reply, which is
        // requested only when the edit status is 200.
        if (response instanceof EditProfileModal) {
            profileModal = (EditProfileModal) response;
            if (profileModal.getStatus() == 200) {
                // A 200 only starts the profile fetch, sent without params; the cache, fields and
                // menus change only once that reply arrives.
                placeRequest(APIMethods.API_USER_PROFILE, JalrevelApiProfile.class, null, false);
            }else {
                // Any other status ends the flow here. Only a 400 shows the server's message;
                // other codes just hide the progress layout.
                jalrevelActivity.hideProgressLayout();
                if(profileModal.getStatus() == 400)
                    showSnackOnBottom(profileModal.getMessage());
            }
        }
        // Both branches below read profileModal, which is always set by this point, because this
        // request is placed only after an edit reply was stored.
        if (response instanceof JalrevelApiProfile) {
            if (((JalrevelApiProfile) response).getStatus() == 200) {
                jalrevelApiProfile = (JalrevelApiProfile) response;
                // Replaces the shared cached profile, so updateUserView and any later reader see
                // the saved values.
                JalrevelManager.getInstance().setJalrevelApiUserProfile(jalrevelApiProfile);
                updateUserView();
                // An exception while updating the session or left menu is logged and does not stop
                // the MyProfileFragment update or the final message.
                try{
                    updateLeftMenu();
                }catch (Exception e){
                    Log.e(TAG, "" + e);
                }

                try {
                    String number = jalrevelApiProfile.getCustomerInfo().getTelephone();
                    String fName = jalrevelApiProfile.getCustomerInfo().getFirstname();
                    String lName = jalrevelApiProfile.getCustomerInfo().getLastname();


                    try {
                        // MyProfileFragment's views are reached through static fields; if setting
                        // the name fails, the failure is logged and the phone update still runs.
                        MyProfileFragment.userName.setText(fName + " " + lName);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "Name updation Exception handled");
                    }

                    // The phone row is shown only for a non-empty number of exactly 10 characters;
                    // for example, a 12-character number with a country code hides the row.
                    if (!Utils.isEmptyString(number) && number.length() == 10) {
                        MyProfileFragment.phone_layout.setVisibility(View.VISIBLE);
                        MyProfileFragment.userPhoneNumber.setText(number);
                    } else {
                        MyProfileFragment.phone_layout.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    // An exception anywhere else in this block also hides the phone row.
                    MyProfileFragment.phone_layout.setVisibility(View.INVISIBLE);
                }
                // The message shown comes from the edit reply, not from the profile reply.
                showSnackOnTop(profileModal.getMessage());
                jalrevelActivity.hideProgressLayout();
            }else{
                // When the profile fetch returns a non-200 status, the edit reply's message is
                // still shown and the progress layout is hidden, while the cache and fields keep
                // their earlier values.
                showSnackOnTop(profileModal.getMessage());
                jalrevelActivity.hideProgressLayout();
            }
        }
    }

    /**
     * Copies the fresh first name, last name and email into whichever stored login matches the
     * host activity's login mode, and saves it back through SessionManager. It then sets
     * LeftMenuFragment's static name and email views. Any mode other than SOCIAL_LOGGED_IN or
     * EMAIL_LOGGED_IN changes nothing.
     */
    private void updateLeftMenu() {
        if (jalrevelActivity.getLoginMode().equals("SOCIAL_LOGGED_IN")) {
            SessionManager.getInstance(jalrevelActivity);
            SocialLoginModal socialLoginModal = SessionManager.getSocialLoginData();
            socialLoginModal.getCustomerInfo().setFirstname(jalrevelApiProfile.getCustomerInfo().getFirstname());
            socialLoginModal.getCustomerInfo().setLastname(jalrevelApiProfile.getCustomerInfo().getLastname());
            socialLoginModal.getCustomerInfo().setEmail(jalrevelApiProfile.getCustomerInfo().getEmail());
            SessionManager.setSocialLogin(socialLoginModal);
            String firstName = jalrevelApiProfile.getCustomerInfo().getFirstname();
            String lastName = jalrevelApiProfile.getCustomerInfo().getLastname();
            String emailId = jalrevelApiProfile.getCustomerInfo().getEmail();
            LeftMenuFragment.userName.setText(firstName + " " + lastName);
            LeftMenuFragment.userEmailId.setText(emailId);
        }

        if (jalrevelActivity.getLoginMode().equals("EMAIL_LOGGED_IN")) {
            SessionManager.getInstance(jalrevelActivity);
            EmailLoginModal emailLoginModal = SessionManager.getEmailLoginData();
            emailLoginModal.getCustomerInfo().setFirstname(jalrevelApiProfile.getCustomerInfo().getFirstname());
            emailLoginModal.getCustomerInfo().setLastname(jalrevelApiProfile.getCustomerInfo().getLastname());
            emailLoginModal.getCustomerInfo().setEmail(jalrevelApiProfile.getCustomerInfo().getEmail());
            SessionManager.setEmailLoginData(emailLoginModal);
            String firstName = jalrevelApiProfile.getCustomerInfo().getFirstname();
            String lastName = jalrevelApiProfile.getCustomerInfo().getLastname();
            String emailId = jalrevelApiProfile.getCustomerInfo().getEmail();
            LeftMenuFragment.userName.setText(firstName + " " + lastName);
            LeftMenuFragment.userEmailId.setText(emailId);

        }
    }


    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        super.onErrorResponse(error, apiMethod);
        // Whichever request failed, edit or profile, the progress layout is hidden and the fields
        // keep what the user typed.
        jalrevelActivity.hideProgressLayout();
    }


    @Override
    public CharSequence getTitle(Resources r) {
        return "Edit\nProfile";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // edit_profile_scroll is null until init runs in onCreateView, so before then this reports
        // false.
        return edit_profile_scroll!=null && edit_profile_scroll.canScrollVertically(direction);
    }
    public static EditProfileFragment newInstance(){
        return new EditProfileFragment();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // For example, picking 5 March 1990 gives day 5, month 2 and year 1990. Adding one turns
        // the month into 3, day and month each pass through Utils.appendZero, and the year follows
        // the second slash as is.
        user_dob.setText(Utils.appendZero("" + day) + "/" + Utils.appendZero("" + (month + 1)) + "/" + year);
    }
}
