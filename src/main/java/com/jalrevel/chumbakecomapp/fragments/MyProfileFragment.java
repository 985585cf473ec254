/*
 * Shows the user's profile header above a three-page tabbed pager (MyOrdersFragment,
 * EditProfileFragment, RewardsPointsFragment), with the header and tabs moving as the outer
 * ScrollableLayout scrolls. onCreateView shows the host's progress layout and fires three
 * requests: profile, orders and loyalty points. onAPIResponse stores each result in
 * JalrevelManager, fills the header from the profile and sets that request's flag. checkStatus
 * builds the pager only once all three flags are set, then hides the progress layout. The outer
 * scroll offset is saved in onSaveInstanceState and restored after layout when the view is
 * recreated.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.adapters.FragmentPagerAdapterExt;
import com.jalrevel.chumbakecomapp.library.TabsLayout;
import com.jalrevel.chumbakecomapp.library.image_views.CircularImageView;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.profile.JalrevelApiProfile;
import com.jalrevel.chumbakecomapp.modal.profile.loyality.LoyalityPointsModal;
import com.jalrevel.chumbakecomapp.modal.profile.my_orders.MyOrdersModal;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

public class MyProfileFragment extends BaseFragment {

    /**
     * Also forms the toolbar key in onResume, giving "BACK_PRESSMyProfileActivity".
     */
    public static final String TAG = "MyProfileActivity";
    BaseSlidingJalrevelActivity jalrevelActivity;
    private CircularImageView user_profile_pic;
    /**
     * These three are static, so every instance shares them; each init call overwrites them with
     * views from the newest layout, and code outside this class can read them.
     */
    public static TextView userName;
    private TextView userEmailId;
    public static TextView userPhoneNumber;
    public static RelativeLayout phone_layout;
    JalrevelApiProfile jalrevelApiProfile;
    /**
     * One flag per request; reset in onCreateView and read together by checkStatus.
     */
    boolean profileReceived = false, ordersReceived = false, pointsReceived = false;

    private ViewPagerAdapter adapter;
    private RelativeLayout edit_profile_click;
    private RelativeLayout header;
    private ViewPager viewPager;
    private ScrollableLayout mScrollableLayout;

    /**
     * Bundle key for the outer layout's vertical scroll offset.
     */
    private static final String ARG_LAST_SCROLL_Y = "arg.LastScrollY";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseSlidingJalrevelActivity, or this cast throws ClassCastException.
        jalrevelActivity = (BaseSlidingJalrevelActivity) activity;
    }

    TabsLayout tabs;

    @Override
    public void onResume() {
        super.onResume();
        jalrevelActivity.loadToolBar("BACK_PRESS" + TAG);
        // Paired with the call in onPause: false while this screen is resumed, true once it
        // pauses.
        jalrevelActivity.unlockSideDrawers(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        jalrevelActivity.unlockSideDrawers(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_myprofile, null);
        init();
        // Resetting here makes a recreated view wait for fresh responses instead of reusing flags
        // left by an earlier view.
        profileReceived = ordersReceived = pointsReceived = false;
        jalrevelActivity.showProgressLayout();
        // The three requests may answer in any order, because each response is handled on its own
        // and only their combination matters.
        placeRequest(APIMethods.API_USER_PROFILE, JalrevelApiProfile.class, null, false);
        placeRequest(APIMethods.API_PROFILE_ORDERS, MyOrdersModal.class, null, false);
        placeRequest(APIMethods.API_LOYALITY_POINTS, LoyalityPointsModal.class, null, false);
        if (savedInstanceState != null) {
            final int y = savedInstanceState.getInt(ARG_LAST_SCROLL_Y);
            // Posting defers the scroll until the layout has been measured, so the restored offset
            // is applied to a laid-out view.
            mScrollableLayout.post(new Runnable() {
                @Override
                public void run() {
                    mScrollableLayout.scrollTo(0, y);
                }
            });
        }
        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_LAST_SCROLL_Y, mScrollableLayout.getScrollY());
    }

    private void init() {
        header = (RelativeLayout) mView.findViewById(R.id.header);
        phone_layout = (RelativeLayout) mView.findViewById(R.id.phone_layout);
        userName = (TextView) mView.findViewById(R.id.user_name);
        userEmailId = (TextView) mView.findViewById(R.id.user_email_id);
        userPhoneNumber = (TextView) mView.findViewById(R.id.phone_number);
        user_profile_pic = (CircularImageView) mView.findViewById(R.id.user_profile_pic);
        // A fixed drawable is shown; nothing in the profile response changes this image.
        user_profile_pic.setImageResource(R.drawable.baba);
        edit_profile_click = (RelativeLayout) mView.findViewById(R.id.edit_profile_layout);
        edit_profile_click.setOnClickListener(this);

        tabs = (TabsLayout) mView.findViewById(R.id.tabs);
        viewPager = (ViewPager) mView.findViewById(R.id.view_pager);
        mScrollableLayout = (ScrollableLayout) mView.findViewById(R.id.scrollable_layout);
        // Dragging the tab strip scrolls the outer layout.
        mScrollableLayout.setDraggableView(tabs);
        // Asks the visible page whether it can still scroll. Until checkStatus creates the
        // adapter, the call throws on the null adapter and the catch leaves status true.
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                boolean status = true;
                try {
                    status = (adapter.canScrollVertically(viewPager.getCurrentItem(), direction));
                } catch (Exception e) {
                }
                return status;
            }
        });
        mScrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                float tabsTranslationY;
                // Tabs stay put until y passes maxY, then shift down by the excess: y=320,
                // maxY=300 gives 20, which holds them at the top. The header moves at half speed
                // with integer division: y=121 shifts it 60.
                if (y < maxY) {
                    tabsTranslationY = .0f;
                } else {
                    tabsTranslationY = y - maxY;
                }
                tabs.setTranslationY(tabsTranslationY);
                header.setTranslationY(y / 2);
            }
        });
    }

    /**
     * Reuses child fragments that the child FragmentManager still holds under these tags, for
     * example after recreation, and creates new ones otherwise. The list order fixes the page
     * indices: 0 orders, 1 edit profile, 2 rewards.
     */
    private List<SubBaseFragment> getFragments() {

        FragmentManager fm = getChildFragmentManager();
        List<SubBaseFragment> list = new ArrayList<>();

        MyOrdersFragment myOrdersFragment = (MyOrdersFragment) fm.findFragmentByTag("tag.MyOrdersFragment");
        if (myOrdersFragment == null) {
            myOrdersFragment = MyOrdersFragment.newInstance();
        }

        EditProfileFragment editProfileFragment = (EditProfileFragment) fm.findFragmentByTag("tag.EditProfileFragment");
        if (editProfileFragment == null) {
            editProfileFragment = EditProfileFragment.newInstance();
        }

        RewardsPointsFragment rewardsPointsFragment = (RewardsPointsFragment) fm.findFragmentByTag("tag.RewardsPointsFragment");
        if (rewardsPointsFragment == null) {
            rewardsPointsFragment = RewardsPointsFragment.newInstance();
        }

        Collections.addAll(list, myOrdersFragment, editProfileFragment, rewardsPointsFragment);

        return list;
    }

    @Override
    public void onClick(View v) {
        // Index 1 is the EditProfileFragment page in getFragments order. The tab strip and the
        // pager are both set so that they agree.
        if (v == edit_profile_click) {
            tabs.setItemSelected(1);
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        // Separate if blocks rather than else-if. Each response type sets only its own flag, and a
        // response of any other type is ignored.
        if (response instanceof JalrevelApiProfile) {
            JalrevelApiProfile jalrevelApiProfile = (JalrevelApiProfile) response;
            JalrevelManager.getInstance().setJalrevelApiUserProfile(jalrevelApiProfile);
            String name = jalrevelApiProfile.getCustomerInfo().getFirstname() + " " + jalrevelApiProfile.getCustomerInfo().getLastname();
            String email = jalrevelApiProfile.getCustomerInfo().getEmail();
            String phone = jalrevelApiProfile.getCustomerInfo().getTelephone();
            userName.setText(name);
            userEmailId.setText(email);
            // An empty phone number hides the whole phone row instead of showing a blank value.
            if (!Utils.isEmptyString(phone)) {
                userPhoneNumber.setText(phone);
            } else {
                phone_layout.setVisibility(View.GONE);
            }
            profileReceived = true;
            checkStatus();
        }
        if (response instanceof MyOrdersModal) {
            MyOrdersModal myOrdersModal = (MyOrdersModal) response;
            JalrevelManager.getInstance().setMyOrders(myOrdersModal);
            ordersReceived = true;
            checkStatus();
        }
        if (response instanceof LoyalityPointsModal) {
            LoyalityPointsModal loyalityPointsModal = (LoyalityPointsModal) response;
            JalrevelManager.getInstance().setLoyalityPoints(loyalityPointsModal);
            pointsReceived = true;
            checkStatus();
        }

    }

    /**
     * Runs after every response but acts only on the last of the three. Until then the progress
     * layout shown in onCreateView stays visible.
     */
    private void checkStatus() {
        if (pointsReceived && ordersReceived && profileReceived) {
            // Uses the child FragmentManager, so the pages are nested inside this fragment.
            adapter = new ViewPagerAdapter(getChildFragmentManager(), getResources(), getFragments());
            viewPager.setAdapter(adapter);
            tabs.setViewPager(viewPager);
            jalrevelActivity.hideProgressLayout();
        }
    }

    /**
     * Static, so it holds no reference to the enclosing fragment. All page data comes from the
     * list it is given.
     */
    private static class ViewPagerAdapter extends FragmentPagerAdapterExt {

        private final Resources mResources;
        private final List<SubBaseFragment> mFragments;

        public ViewPagerAdapter(FragmentManager fm, Resources resources, List<SubBaseFragment> fragments) {
            super(fm);
            mResources = resources;
            mFragments = fragments;
        }

        @Override
        public SubBaseFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return mFragments != null ? mFragments.size() : 0;
        }

        @Override
        public String makeFragmentTag(int position) {
            // Each page supplies its own tag through getSelfTag.
            return mFragments.get(position).getSelfTag();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragments.get(position).getTitle(mResources);
        }

        /**
         * Used by the CanScrollVerticallyDelegate in init to let the outer layout defer to the
         * current page.
         */
        boolean canScrollVertically(int position, int direction) {
            return getItem(position).canScrollVertically(direction);
        }
    }
}
