/*
 * Lists the orders held by JalrevelManager, one inflated row per order, each time the fragment's
 * view is created. When there is no order data, or the list is empty, it shows the empty-state
 * view instead.
 */
package com.jalrevel.chumbakecomapp.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.manager.JalrevelManager;
import com.jalrevel.chumbakecomapp.modal.profile.my_orders.MyOrdersModal;
import com.jalrevel.chumbakecomapp.modal.profile.my_orders.Order;

/**
 * Tab page that lists the signed-in user's orders held by JalrevelManager. It sends no request of
 * its own.
 */
public class MyOrdersFragment extends SubBaseFragment {
    /**
     * Returned by getSelfTag to identify this fragment.
     */
    final static String TAG = "tag.MyOrdersFragment";
    private ScrollView scrollView;

    public static MyOrdersFragment newInstance() {
        MyOrdersFragment fragment = new MyOrdersFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public CharSequence getTitle(Resources r) {
        // The newline splits the tab title over two lines.
        return "My\nOrders";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // False until the view exists, since scrollView is only set in onCreateView.
        return scrollView != null && scrollView.canScrollVertically(direction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frag_my_orders, null);
        scrollView = (ScrollView) mView.findViewById(R.id.my_orders_scroll);
        LinearLayout list = (LinearLayout) mView.findViewById(R.id.my_orders_list);
        MyOrdersModal myOrders = JalrevelManager.getInstance().getMyOrders();
        // A null holder, a null list and an empty list all count as empty.
        boolean empty = myOrders == null || myOrders.getOrders() == null || myOrders.getOrders().isEmpty();
        mView.findViewById(R.id.my_orders_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            for (Order order : myOrders.getOrders()) {
                View row = inflater.inflate(R.layout.my_orders_row, list, false);
                ((TextView) row.findViewById(R.id.order_id)).setText("Order #" + order.getOrderId());
                ((TextView) row.findViewById(R.id.order_date)).setText(order.getCreatedAt());
                ((TextView) row.findViewById(R.id.order_total)).setText(order.getItemsCount() + " items, Rs." + order.getGrandTotal());
                ((TextView) row.findViewById(R.id.order_status)).setText(order.getStatus());
                // Rows are appended in list order, and the list is rebuilt from the manager's
                // current data whenever the view is recreated.
                list.addView(row);
            }
        }
        return mView;
    }
}
