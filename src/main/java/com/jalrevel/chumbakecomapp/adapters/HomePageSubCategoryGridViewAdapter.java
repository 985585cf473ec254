/*
 * Backs a product grid: for each position it builds a row, fills in title, price, wishlist heart
 * and image, and wires two tap handlers. Rows alternate between a left and a right layout by
 * position parity. The displayed price is the special price when the product is flagged for one,
 * otherwise the regular price. Image taps open ProductDetailsActivity with the product URL. Heart
 * taps toggle the wishlist through AddToWishListInterface and flip the in-wishlist flag on the
 * shared Product in place. Users in "LOOKAROUND" mode are sent to SocialLoginActivity instead, and
 * with no network a snackbar is shown.
 */
package com.jalrevel.chumbakecomapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.activities.BaseSlidingJalrevelActivity;
import com.jalrevel.chumbakecomapp.activities.ProductDetailsActivity;
import com.jalrevel.chumbakecomapp.activities.SocialLoginActivity;
import com.jalrevel.chumbakecomapp.interfaces.AddToWishListInterface;
import com.jalrevel.chumbakecomapp.library.image_views.SquareImageView;
import com.jalrevel.chumbakecomapp.modal.subCategoryListing.Product;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.List;

public class HomePageSubCategoryGridViewAdapter extends BaseAdapter {
	BaseSlidingJalrevelActivity context;
	private static LayoutInflater inflater = null;
	List<Product> subCategoryItemList;
	private static final String TAG = "HomePageSubCategoryGridViewAdapter";

	AddToWishListInterface addToWishListInterface;

	public HomePageSubCategoryGridViewAdapter(AddToWishListInterface addToWishListInterface,BaseSlidingJalrevelActivity activity, List<Product> subCategoryItemList) {
		context = activity;
		this.subCategoryItemList = subCategoryItemList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.addToWishListInterface = addToWishListInterface;
	}

	@Override
	public int getCount() {
		return subCategoryItemList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position number itself rather than the Product; callers needing data must
		// index subCategoryItemList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is never reused: each call inflates a new row, so a row's left or right layout
	 * always matches its own position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);

		View vi;
		// Even positions get the left layout and odd ones the right, e.g. position 3 inflates the
		// right-hand row.
		if (position % 2 == 0)
			vi = inflater.inflate(R.layout.row_homepage_subcategory_left_gridview, parent, false);
		else
			vi = inflater.inflate(R.layout.row_homepage_subcategory_right_gridview, parent, false);

		final Holder viewHolder = new Holder();
		viewHolder.productIcon = (SquareImageView) vi.findViewById(R.id.icon);
		viewHolder.productName = (TextView) vi.findViewById(R.id.descp);
		viewHolder.productPrice = (TextView) vi.findViewById(R.id.price);
		viewHolder.wishlist = (ImageView) vi.findViewById(R.id.heart_icon);

		vi.setTag(viewHolder);

		final Holder viewHolder1 = (Holder) vi.getTag();

		viewHolder1.productName.setText(subCategoryItemList.get(position).getTitle());

		String price = subCategoryItemList.get(position).getPrice();
		// If the special-price flag or the special price is null, the resulting exception is
		// caught and logged, and the regular price is kept.
		try {
			if (subCategoryItemList.get(position).getIsSpecialPrice().equals(1)) {
				price = subCategoryItemList.get(position).getSpecialPrice().toString();
			}
		} catch (Exception e) {
			Log.e(TAG, "Special Price Updating Exception");

		}

		// The chosen price string goes through Utils.decimalEliminator before the "Rs. " prefix is
		// added.
		viewHolder1.productPrice.setText("Rs. " + Utils.decimalEliminator(price));

		// Only a flag of exactly 0 shows the black heart; any other value shows the pink one.
		if (subCategoryItemList.get(position).getInWishlistFlag() == 0) {
			viewHolder1.wishlist.setImageResource(R.drawable.wishlist_black_icon);
		} else {
			viewHolder1.wishlist.setImageResource(R.drawable.wishlist_pink_icon);
		}


		// Only a code of "1" (any case) sets this to true; null, "0" or any other code leaves it
		// false.
		boolean api_aspect_ration = false;

		String image_URL = subCategoryItemList.get(position).getImageUrl();
         String aspect_ration_code=subCategoryItemList.get(position).getImage_aspectratio_code();

		if(aspect_ration_code!=null)
		{

           if(aspect_ration_code.equalsIgnoreCase("0")) {
            api_aspect_ration=false;
           }
           else if(aspect_ration_code.equalsIgnoreCase("1")) {

               api_aspect_ration=true;

           }
		}


        String media_url="";

        // The boolean passed to getMediaUrl is the inverse of the aspect flag: code "1" passes
        // false, everything else passes true.
        if (api_aspect_ration) {

            media_url= Utils.getMediaUrl(context, "medium", false);
        }

        else
            {

            media_url= Utils.getMediaUrl(context, "medium", true);

         }

		// The full image address is the medium media base URL followed by the product's image
		// path.
		Utils.loadMediaUrl(context, viewHolder1.productIcon, (media_url) + image_URL);

		viewHolder1.productIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ProductDetailsActivity.class);
				// Uses the position captured when the row was built to read the product URL at tap
				// time.
				String url = subCategoryItemList.get(position).getUrl();
				intent.putExtra("productURL", url);
				context.startActivity(intent);
			}
		});

		final Holder finalViewHolder = viewHolder1;
		viewHolder1.wishlist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utils.isNetworkStatusAvialable(context)) {
					// Wishlist changes need a signed-in mode; look-around users are routed to
					// login and the flag is left unchanged.
					if (!context.getLoginMode().equalsIgnoreCase("LOOKAROUND")){
						// The flag and the icon change right after the interface call returns, so
						// the UI reflects the request without checking its outcome.
						if(subCategoryItemList.get(position).getInWishlistFlag()==0) {
							addToWishListInterface.addtoWishList(subCategoryItemList.get(position).getEntityId());
							subCategoryItemList.get(position).setInWishlistFlag(1);
							finalViewHolder.wishlist.setImageResource(R.drawable.wishlist_pink_icon);
							// The last argument is 0 for an add and 1 for a removal.
							context.WishListHit(subCategoryItemList.get(position).getTitle(), 0);

						}

						else {
							addToWishListInterface.removeFromWishlist(subCategoryItemList.get(position).getEntityId());
							finalViewHolder.wishlist.setImageResource(R.drawable.wishlist_black_icon);
							subCategoryItemList.get(position).setInWishlistFlag(0);
							context.WishListHit(subCategoryItemList.get(position).getTitle(), 1);

						}

					}else
					{
						context.startActivity(new Intent(context,SocialLoginActivity.class));
					}

				}
				else {
					context.showSnackOnBottom(context.getString(R.string.no_net_connection));
				}
			}
		});

		return vi;
	}

	public static class Holder {
		SquareImageView productIcon;
		TextView productName;
		TextView productPrice;
		ImageView wishlist;
	}

}
