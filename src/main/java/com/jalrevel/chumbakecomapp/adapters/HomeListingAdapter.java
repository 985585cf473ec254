/*
 * Feeds the home screen's RecyclerView from a list of banner containers, choosing one of five row
 * layouts for each item from the container's type number. onCreateViewHolder sizes each inflated
 * row from the screen width. onBindViewHolder sends the item to a per-type initializer, which puts
 * the category image base from MEDIAURLS in front of each content image name and loads the result;
 * type 2 rows hand their contents to a nested ViewPager adapter instead. Clicks in the holders
 * pass the row's container and the tapped slot index to navigateToNextScreen, which opens a
 * sub-category, product details or web view screen according to that slot's destination id. The
 * banner list, media URLs and host activity are set once in the constructor and shared by binding
 * and navigation.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.HomePageSubCategoryActivity;
import com.jalrevel.chumbakecomapp.activities.ProductDetailsActivity;
import com.jalrevel.chumbakecomapp.activities.WebViewActivity;
import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.BannerContainer;
import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.ContainerContent;
import com.jalrevel.chumbakecomapp.modal.staticAppStartup.MEDIAURLS;
import com.jalrevel.chumbakecomapp.utils.Utils;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.List;

public class HomeListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HomeListingAdapter";
    /**
     * Each view type constant equals the container type number it renders, so getItemViewType can
     * map container type n straight to view type n.
     */
    private final int VIEW_TYPE_ONE = 1;
    private final int VIEW_TYPE_TWO = 2;
    private final int VIEW_TYPE_THREE = 3;
    private final int VIEW_TYPE_FOUR = 4;
    private final int VIEW_TYPE_FIVE = 5;
    private String[] mDataset;
    ImageView row_tem_one_card1;
    /**
     * Source of every row: getItemCount reports its size, and the bind path and every click
     * handler index it by adapter position, so holders and list must stay in step.
     */
    List<BannerContainer> bannerList;
    /**
     * Holds the destination URL picked by the most recent tap that reached destination id 1, 2 or
     * 3; each such tap overwrites it before a screen is started.
     */
    String URL;

    BaseSlidingJalrevelActivity activity;
    /**
     * Supplies the category image base that is put in front of every row image name, and the
     * domain URL read during navigation.
     */
    MEDIAURLS mediaurls;
    Context ctx;
    /**
     * The activity is the context for image loading and for starting screens, and the target for
     * toasts and snackbars.
     */
    public HomeListingAdapter(BaseSlidingJalrevelActivity parent_activity, List<BannerContainer> bannerList, MEDIAURLS mediaurls) {
        super();
        this.bannerList=bannerList;
        this.mediaurls=mediaurls;
         activity=parent_activity;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        ctx=parent.getContext();
        switch (viewType) {
            case VIEW_TYPE_ONE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_row_item_type_one, parent, false);
                // set the view's size
                ViewGroup.LayoutParams params = v.getLayoutParams();
                // Type 1 rows are square, one screen width on each side; on a 1080-pixel-wide
                // screen the row is 1080 by 1080.
                params.width = Utils.getScreenWidth();
                params.height = Utils.getScreenWidth();
                v.setLayoutParams(params);
                viewHolder = new Type1ViewHolder(v);
                break;
            case VIEW_TYPE_TWO:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_row_item_type_two, parent, false);
                // set the view's size
                params = v.getLayoutParams();
                params.width = Utils.getScreenWidth();
                // Type 2 rows are half as tall as they are wide: a 1080 width gives a height of
                // 540, and integer division drops any odd pixel.
                params.height = Utils.getScreenWidth()/2;
                v.setLayoutParams(params);
                viewHolder = new Type2ViewHolder(v);
                break;
            case VIEW_TYPE_THREE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_row_item_type_three, parent, false);
                // set the view's size
                params = v.getLayoutParams();
                params.width = Utils.getScreenWidth();
                // Type 3 uses the same 2:1 shape as type 2 but shows two fixed cards instead of a
                // pager.
                params.height = Utils.getScreenWidth()/2;
                v.setLayoutParams(params);
                viewHolder = new Type3ViewHolder(v);
                break;
            case VIEW_TYPE_FOUR:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_row_item_type_four, parent, false);
                // set the view's size
                params = v.getLayoutParams();
                params.width = Utils.getScreenWidth();
                // Type 4 is square like type 1, with room for three cards.
                params.height = Utils.getScreenWidth();
                v.setLayoutParams(params);
                viewHolder = new Type4ViewHolder(v);
                break;
            case VIEW_TYPE_FIVE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_row_item_type_five, parent, false);
                // set the view's size
                params = v.getLayoutParams();
                params.width = Utils.getScreenWidth();
                // Type 5 is a quarter-height strip: a 1080 width gives 270.
                params.height = Utils.getScreenWidth()/4;
                v.setLayoutParams(params);
                viewHolder = new Type5ViewHolder(v);
                break;
        }
        // This is null only for a viewType outside 1 to 5, and getItemViewType never returns one.
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position rather than read from the holder's class. The
        // casts in the initializers hold only because onCreateViewHolder chose the holder through
        // this same mapping.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case VIEW_TYPE_ONE:
                // Position is always below bannerList.size() because getItemCount reports that
                // size. A null entry skips binding, so a recycled holder keeps showing its earlier
                // images.
                if (bannerList != null && bannerList.get(position) != null) {
                    initializeViewType1(bannerList.get(position),holder);
                }
                break;
            case VIEW_TYPE_TWO:
                if (bannerList != null && bannerList.get(position) != null) {
                    initializeViewType2(bannerList.get(position),mediaurls,holder);
                }
                break;
            case VIEW_TYPE_THREE:
                if (bannerList != null && bannerList.get(position) != null) {
                    initializeViewType3(bannerList.get(position),holder);
                }
                break;
            case VIEW_TYPE_FOUR:
                if (bannerList != null && bannerList.get(position) != null) {
                    initializeViewType4(bannerList.get(position),holder);
                }
                break;
            case VIEW_TYPE_FIVE:
                if (bannerList != null && bannerList.get(position) != null) {
                    initializeViewType5(bannerList.get(position),holder);
                }
                break;
        }
    }

    /*
    Initialize type 1 view
     */
    private void initializeViewType1(BannerContainer mObject, RecyclerView.ViewHolder holder){
        final Type1ViewHolder type1Holder;
        String itemOneImageURL="", itemTwoImageURL="";
        type1Holder = (Type1ViewHolder) holder;
        try {
            // A container with fewer than two content entries throws here. The catch logs the
            // error and keeps any name already read; the rest stay empty, so those slots load the
            // bare base URL.
            itemOneImageURL = mObject.getContainerContent().get(0).getImageUrl();
            itemTwoImageURL = mObject.getContainerContent().get(1).getImageUrl();
        }
        catch (Exception e){
            Log.e(TAG, "API_CALL  :: "+e);
        }


        String catImageUrl=mediaurls.getCATEGORYIMAGE();
        // Joins base and image name with exactly one slash. A base of media/cat or media/cat/ with
        // name a.jpg both give media/cat/a.jpg. charAt needs a non-empty base, and a name that
        // already begins with a slash is not trimmed.
        String lastCharacter = String.valueOf(catImageUrl.charAt(catImageUrl.length() - 1));
        if (lastCharacter.equalsIgnoreCase("/")) {
            itemOneImageURL = catImageUrl.concat(itemOneImageURL);
            itemTwoImageURL = catImageUrl.concat(itemTwoImageURL);
        } else {
            itemOneImageURL = catImageUrl.concat("/" + itemOneImageURL);
            itemTwoImageURL = catImageUrl.concat("/" + itemTwoImageURL);
        }
        // Loading goes through the activity, not the ctx field, so the images are tied to the host
        // screen.
        Utils.loadImage(activity,type1Holder.itemOneImg,itemOneImageURL);
        Utils.loadImage(activity,type1Holder.itemTwoImg,itemTwoImageURL);
    }

    /*
    Initialize type 2 view
     */
    private void initializeViewType2(BannerContainer loadListingByCodeResponseList, MEDIAURLS mediaurls, RecyclerView.ViewHolder holder){
        final Type2ViewHolder type2Holder;
        // A new pager adapter is built on every bind over the container's whole content list, so a
        // recycled type 2 row never shows the previous container's pages.
        ViewpagerItemsAdapter viewpagerItemsAdapter = new ViewpagerItemsAdapter(activity,loadListingByCodeResponseList.getContainerContent(), mediaurls);

        type2Holder = (Type2ViewHolder) holder;
        type2Holder.itemsPager.setAdapter(viewpagerItemsAdapter);
        // The indicator is attached after setAdapter so that it follows the pager with its new
        // adapter already in place.
        type2Holder.mIndicator.setViewPager(type2Holder.itemsPager);


    }

    /*
    Initialize type 3 view
     */
    private void initializeViewType3(BannerContainer mObject, RecyclerView.ViewHolder holder){
        final Type3ViewHolder type3ViewHolder;
        String itemOneImageURL="", itemTwoImageURL="";
        type3ViewHolder = (Type3ViewHolder) holder;
        try {
            // Same two-image logic as type 1, but the images go into the type three layout's two
            // cards.
            itemOneImageURL = mObject.getContainerContent().get(0).getImageUrl();
            itemTwoImageURL = mObject.getContainerContent().get(1).getImageUrl();
        }
        catch (Exception e){
            Log.e(TAG, "API_CALL  :: "+e);
        }

        String catImageUrl=mediaurls.getCATEGORYIMAGE();
        String lastCharacter = String.valueOf(catImageUrl.charAt(catImageUrl.length() - 1));
        if (lastCharacter.equalsIgnoreCase("/")) {
            itemOneImageURL = catImageUrl.concat(itemOneImageURL);
            itemTwoImageURL = catImageUrl.concat(itemTwoImageURL);
        } else {
            itemOneImageURL = catImageUrl.concat("/" + itemOneImageURL);
            itemTwoImageURL = catImageUrl.concat("/" + itemTwoImageURL);
        }
        Utils.loadImage(activity,type3ViewHolder.itemOneImg,itemOneImageURL);
        Utils.loadImage(activity,type3ViewHolder.itemTwoImg,itemTwoImageURL);
    }

    /*
    Initialize type 4 view
     */
    private void initializeViewType4(BannerContainer mObject, RecyclerView.ViewHolder holder){
        final Type4ViewHolder type4Holder;
        String itemOneImageURL="", itemTwoImageURL="",itemThreeImageURL="";
        type4Holder = (Type4ViewHolder) holder;
        try {
            // Needs three content entries. With a shorter list, the exception is logged and the
            // later names stay empty, so those cards load only the base URL.
            itemOneImageURL = mObject.getContainerContent().get(0).getImageUrl();
            itemTwoImageURL = mObject.getContainerContent().get(1).getImageUrl();
            itemThreeImageURL = mObject.getContainerContent().get(2).getImageUrl();
        }
        catch (Exception e){
            Log.e(TAG, "API_CALL  :: "+e);
        }

        String catImageUrl=mediaurls.getCATEGORYIMAGE();
        String lastCharacter = String.valueOf(catImageUrl.charAt(catImageUrl.length() - 1));
        if (lastCharacter.equalsIgnoreCase("/")) {
            itemOneImageURL = catImageUrl.concat(itemOneImageURL);
            itemTwoImageURL = catImageUrl.concat(itemTwoImageURL);
            itemThreeImageURL = catImageUrl.concat(itemThreeImageURL);
        } else {
            itemOneImageURL = catImageUrl.concat("/" + itemOneImageURL);
            itemTwoImageURL = catImageUrl.concat("/" + itemTwoImageURL);
            itemThreeImageURL = catImageUrl.concat("/" + itemThreeImageURL);
        }
        Utils.loadImage(activity,type4Holder.itemOneImg,itemOneImageURL);
        Utils.loadImage(activity,type4Holder.itemTwoImg,itemTwoImageURL);
        Utils.loadImage(activity,type4Holder.itemThreeImg,itemThreeImageURL);
    }

    /*
    Initialize type 5 view
     */
    private void initializeViewType5(BannerContainer mObject, RecyclerView.ViewHolder holder){
        final Type5ViewHolder type5Holder;
        String imageURL="";
        type5Holder = (Type5ViewHolder) holder;

        try {
            // Only the first content entry is shown. Extra entries are ignored here and by the
            // click handler, which always passes slot 0.
            imageURL = mObject.getContainerContent().get(0).getImageUrl();
        }
        catch (Exception e){
            Log.e(TAG, "API_CALL  :: "+e);
        }

        // Uses the same slash-joining rule as the other types, with one name instead of two or
        // three.
        String catImageUrl=mediaurls.getCATEGORYIMAGE();
        String lastCharacter = String.valueOf(catImageUrl.charAt(catImageUrl.length() - 1));
        if (lastCharacter.equalsIgnoreCase("/")) {
            imageURL= catImageUrl.concat(imageURL);
        } else {
            imageURL= catImageUrl.concat("/" + imageURL);
        }
        Utils.loadImage(activity,type5Holder.switch_listing_details,imageURL);
    }


    @Override
    public int getItemCount() {
        // Reports zero rows when no list was given, so no bind or click runs against a null list.
        return bannerList != null? bannerList.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // Container types 1 to 5 return the view type with the same number. Any other value drops
        // through to the ternary chain below, which repeats the tests and returns VIEW_TYPE_ONE; a
        // container type of 7, for example, renders as a two-image type 1 row.
        if(bannerList!=null || !bannerList.isEmpty()){
            if(bannerList.get(position).getContainerType()==1){
                return VIEW_TYPE_ONE;
            }
            else if(bannerList.get(position).getContainerType()==2){
                return VIEW_TYPE_TWO;
            }
            else if(bannerList.get(position).getContainerType()==3){
                return VIEW_TYPE_THREE;
            }
            else if(bannerList.get(position).getContainerType()==4){
                return VIEW_TYPE_FOUR;
            }
            else if(bannerList.get(position).getContainerType()==5){
                return VIEW_TYPE_FIVE;
            }
        }
        return ((bannerList.get(position).getContainerType()==1)? VIEW_TYPE_ONE :
                (bannerList.get(position).getContainerType()==2)? VIEW_TYPE_TWO :
                        (bannerList.get(position).getContainerType()==3)? VIEW_TYPE_THREE :
                                (bannerList.get(position).getContainerType()==4)? VIEW_TYPE_FOUR:
                                        (bannerList.get(position).getContainerType()==5)? VIEW_TYPE_FIVE:VIEW_TYPE_ONE);
    }

    public class Type1ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public LinearLayout typeOneLayout;
        public ImageView itemOneImg;
        public ImageView itemTwoImg;
        public Type1ViewHolder(View view ) {
            super(view);
            itemOneImg = (ImageView) view.findViewById(R.id.row_tem_one_card1);
            itemTwoImg = (ImageView) view.findViewById(R.id.row_tem_one_card2);
            typeOneLayout = (LinearLayout) view.findViewById(R.id.type_one_layout);

            // Both cards share this holder as their listener, and onClick tells them apart by view
            // id.
            itemOneImg.setOnClickListener(this);
            itemTwoImg.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.row_tem_one_card1:
                    // getPosition gives the row's place in bannerList, and the second argument
                    // picks the content entry: card 1 opens entry 0 and card 2 opens entry 1.
                    navigateToNextScreen(bannerList.get(getPosition()),0);
                    break;
                case R.id.row_tem_one_card2:
                    navigateToNextScreen(bannerList.get(getPosition()),1);
                    break;
            }
        }
    }
    public class Type2ViewHolder extends RecyclerView.ViewHolder {
        public ViewPager itemsPager;
        public PageIndicator mIndicator;
        public Type2ViewHolder (View view ) {
            super(view);
            // This holder sets no click listeners, so a tap on a type 2 row does not reach
            // navigateToNextScreen through this adapter.
            itemsPager = (ViewPager) view.findViewById(R.id.view_pager_comments_and_likes);
            mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        }
    }
    public class Type3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView itemOneImg;
        public ImageView itemTwoImg;
        public Type3ViewHolder (View view ) {
            super(view);
            // Type 3's cards carry the row_tem_four ids, and onClick below matches on those same
            // ids.
            itemOneImg = (ImageView) view.findViewById(R.id.row_tem_four_card1);
            itemTwoImg = (ImageView) view.findViewById(R.id.row_tem_four_card2);

            itemOneImg.setOnClickListener(this);
            itemTwoImg.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.row_tem_four_card1:
                    navigateToNextScreen(bannerList.get(getPosition()),0);
                    break;
                case R.id.row_tem_four_card2:
                    navigateToNextScreen(bannerList.get(getPosition()),1);
                    break;
            }
        }
    }
    public class Type4ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView itemOneImg;
        public ImageView itemTwoImg;
        public ImageView itemThreeImg;
        public Type4ViewHolder (View view ) {
            super(view);
            // Type 4 looks up the row_tem_one ids inside its own layout, and its third card maps
            // to content entry 2.
            itemOneImg = (ImageView) view.findViewById(R.id.row_tem_one_card1);
            itemTwoImg = (ImageView) view.findViewById(R.id.row_tem_one_card2);
            itemThreeImg = (ImageView) view.findViewById(R.id.row_tem_one_card3);

            itemOneImg.setOnClickListener(this);
            itemTwoImg.setOnClickListener(this);
            itemThreeImg.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.row_tem_one_card1:
                    navigateToNextScreen(bannerList.get(getPosition()),0);
                    break;
                case R.id.row_tem_one_card2:
                    navigateToNextScreen(bannerList.get(getPosition()),1);
                    break;
                case  R.id.row_tem_one_card3:
                    navigateToNextScreen(bannerList.get(getPosition()),2);
                    break;
            }

        }
    }
    public class Type5ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView switch_listing_details;
        public Type5ViewHolder (View view ) {
            super(view);
            switch_listing_details = (ImageView) view.findViewById(R.id.switch_listing_details);
            System.out.println(switch_listing_details.getWidth()+"xpsdk"+switch_listing_details.getHeight());
            switch_listing_details.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.switch_listing_details:
                    // The single image always navigates with entry 0. For a type 5 container whose
                    // entry has destination id 2, this opens product details.
                    navigateToNextScreen(bannerList.get(getPosition()),0);
                    break;
            }
        }
    }



    /**
     * Routes by the slot's destination id. Id 1 opens the sub-category screen with the URL under
     * "URL". Id 2 does the same unless the container is type 5, in which case it opens product
     * details under "productURL". Id 3 opens the web view. Any other id is shown raw in a toast.
     * For ids 1 to 3, a null destination URL starts nothing.
     */
    public void navigateToNextScreen(BannerContainer bannerContainer, int destinationPosition){
        // Without a network connection nothing is opened, and a snackbar shows the no-connection
        // string.
        if(Utils.isNetworkStatusAvialable(activity)) {
            String neededURL = mediaurls.getDOMAINURL();
            try {
                // This call is made only for its exceptions: a missing entry at
                // destinationPosition, a null content list or a null destination id throws here,
                // is logged, and ends navigation. That guarantees the comparisons below can unbox
                // the id.
                bannerContainer.getContainerContent().get(destinationPosition).getDestinationId().intValue();
            }
            catch (Exception e){
                Log.e(TAG, "API ERROR"+"API_CALL  :: "+e);
                return;
            }
            boolean hasDestination =true;
            if(hasDestination){
                // Destination id 1 always opens the sub-category screen, whatever the container
                // type.
                if (bannerContainer.getContainerContent().get(destinationPosition).getDestinationId() == 1) {
                    URL = bannerContainer.getContainerContent().get(destinationPosition).getDestinationUrl();
                    String neededLastChar = "";
                    neededLastChar = String.valueOf(neededURL.charAt(neededURL.length() - 1));
                    if (URL != null) {
                        Intent i = new Intent(activity, HomePageSubCategoryActivity.class);
                        i.putExtra("URL",URL);
                        activity.startActivity(i);
                    }
                } else if (bannerContainer.getContainerContent().get(destinationPosition).getDestinationId() == 2) {
                    URL = bannerContainer.getContainerContent().get(destinationPosition).getDestinationUrl();
                    String neededLastChar = "";
                    neededLastChar = String.valueOf(neededURL.charAt(neededURL.length() - 1));
                    if(URL!=null) {
                        // Container type 5 with destination id 2 is the only route to product
                        // details. The same id from any other container type opens the
                        // sub-category screen.
                        if (bannerContainer.getContainerType() == 5) {
                            Intent i = new Intent(activity, ProductDetailsActivity.class);
                            i.putExtra("productURL",URL);
                            activity.startActivity(i);
                        } else {
                            Intent i = new Intent(activity, HomePageSubCategoryActivity.class);
                            i.putExtra("URL",URL);
                            activity.startActivity(i);
                        }
                    }
                } else if (bannerContainer.getContainerContent().get(destinationPosition).getDestinationId() == 3) {
                    URL = bannerContainer.getContainerContent().get(destinationPosition).getDestinationUrl();
                    if(URL!=null){
                        // Web view destinations pass the URL under the same "URL" key that the
                        // sub-category screen uses.
                        Intent i = new Intent(activity, WebViewActivity.class);
                        i.putExtra("URL",URL);
                        activity.startActivity(i);
                    }
                }else{
                    // An unknown destination id appears as its bare number; id 4, for example,
                    // shows a toast reading 4.
                    activity.showToast(bannerContainer.getContainerContent().get(destinationPosition).getDestinationId()+"");
                }
            }else{
                activity.showSnackOnBottom("No Destination allotted");
            }
        }else{
            activity.showSnackOnBottom(activity.getString(R.string.no_net_connection));
        }
    }
}
