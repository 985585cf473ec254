/*
 * Supplies banner pages for a ViewPager from a list of ContainerContent items. instantiateItem
 * inflates one image page per position and builds its image URL from the CATEGORYIMAGE media base
 * and the item's path. It adds the page to the container and returns the view itself as the page
 * key, which isViewFromObject and destroyItem rely on. A tap on a page passes its item to
 * navigateToNextScreen, which opens a subcategory, product or web-view screen by destination id
 * when a network is available. getCount follows the current size of itemsList.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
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
import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.ContainerContent;
import com.jalrevel.chumbakecomapp.modal.staticAppStartup.MEDIAURLS;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.List;

public class ViewpagerItemsAdapter extends PagerAdapter {
    private static final String TAG = "ViewpagerItemsAdapter";
    BaseSlidingJalrevelActivity context;
    LayoutInflater inflater;
    List<ContainerContent> itemsList;
    MEDIAURLS mediaurls;
    /**
     * Holds the destination URL of the last page tapped; it is overwritten on each navigation and
     * read only within navigateToNextScreen.
     */
    String URL;
    public ViewpagerItemsAdapter(Context context, List<ContainerContent> itemsList,MEDIAURLS mediaurls) {
        // The context must be a BaseSlidingJalrevelActivity, or construction fails with
        // ClassCastException.
        this.context = (BaseSlidingJalrevelActivity) context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemsList = itemsList;
        this.mediaurls=mediaurls;
    }
    @Override
    public int getCount() {
        return itemsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, so a page view matches only the object that
        // instantiateItem returned for it.
        return view.equals(object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_view_pager, container, false);
        ImageView imgDisplay = (ImageView)view.findViewById(R.id.imageView);
        String url=itemsList.get(position).getImageUrl();
        Log.e("com.jalrevel.chumbakecomapp.modal.product_details.Image URL is",url);
        String baseUrl=mediaurls.getCATEGORYIMAGE();
        // Joins base and path with one slash on the base side. A base ending in / is used as is
        // and any other base gets / inserted, so .../cat and .../cat/ both give .../cat/a.jpg for
        // the path a.jpg. The base must be non-empty, since its last character is read.
        String lastCharacter = String.valueOf(baseUrl.charAt(baseUrl.length() - 1));
        String imageUrl;
        if(lastCharacter.equalsIgnoreCase("/")){
            imageUrl=baseUrl.concat(url);
        }else {
            imageUrl=baseUrl.concat("/"+url);
        }
        Log.e("com.jalrevel.chumbakecomapp.modal.product_details.Image URL is",imageUrl);
        Utils.loadMediaUrl(context,imgDisplay,imageUrl);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at tap time from the captured position; any
                // exception during lookup or navigation is logged rather than thrown.
                try {
                    ContainerContent containerContent = itemsList.get(position);
                    navigateToNextScreen(containerContent);
                }catch (Exception e){
                    Log.e(TAG,""+e);
                }
            }
        });
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    /**
     * Destination 1 opens HomePageSubCategoryActivity and 3 opens WebViewActivity, both with the
     * URL extra; 2 opens ProductDetailsActivity with the productURL extra. A null id, any other id
     * or an empty destination URL does nothing. Unlike the search results, the current activity
     * stays open.
     */
    public void navigateToNextScreen(ContainerContent data){
        if(Utils.isNetworkStatusAvialable(context)){
            if(data.getDestinationId()!=null){
                if(data.getDestinationId().equals(1)){
                    URL = data.getDestinationUrl();
                    if(!Utils.isEmptyString(URL)){
                        Intent intent = new Intent(context, HomePageSubCategoryActivity.class);
                        intent.putExtra("URL", URL);
                        context.startActivity(intent);
                    }
                }else if(data.getDestinationId().equals(2)){
                    URL = data.getDestinationUrl();
                    if(!Utils.isEmptyString(URL)){
                        Intent intent = new Intent(context, ProductDetailsActivity.class);
                        intent.putExtra("productURL", URL);
                        context.startActivity(intent);
                    }
                }else if(data.getDestinationId().equals(3)){
                    URL = data.getDestinationUrl();
                    if(!Utils.isEmptyString(URL)){
                        Intent intent= new Intent(context,WebViewActivity.class);
                        intent.putExtra("URL",URL);
                        context.startActivity(intent);
                    }
                }
            }
        }else {
            context.showSnackOnBottom(context.getString(R.string.no_net_connection));
        }
    }}
