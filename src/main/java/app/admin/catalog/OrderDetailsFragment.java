/*
 * Shows one order: its status on a step view, its amounts and date, and its products in a
 * horizontal list. The order arrives through the one-argument constructor, which also stores it in
 * the arguments bundle. onCreateView always reads it back from there, so the fragment still has
 * its order when the system recreates it with the empty constructor.
 */
package app.admin.catalog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.user.Model.Orders.Orders;
import com.torvitec.user.Model.Orders.Products;
import com.torvitec.user.R;

import java.util.ArrayList;

import app.ui.adapter.OrderDetailsAdapter;
import app.util.AppUtils;
import params.com.stepview.StatusViewScroller;

public class OrderDetailsFragment extends Fragment {
    public View rootView;
    public Orders order;
    public TextView orderIdView, statusView, amountView, dateTimeView, totalAmountView, deliveryChargesView;
    public OrderDetailsAdapter productsAdapter;
    public RecyclerView productsList;
    public ArrayList<Products> products;
    public StatusViewScroller statusViewScroller;


    public OrderDetailsFragment() {
    }

    /**
     * Orders must be Serializable for putSerializable, and the "Orderobj" key must match the one
     * read in onCreateView.
     */
    public OrderDetailsFragment(Orders o) {
        order = o;
        Bundle arguments = new Bundle();
        arguments.putSerializable("Orderobj", o);
        setArguments(arguments);
    }

    public final void bindViews() {
        statusViewScroller = rootView.findViewById(R.id.statusViewScroller);
        statusView = rootView.findViewById(R.id.orderstauts);
        amountView = rootView.findViewById(R.id.orderamount);
        dateTimeView = rootView.findViewById(R.id.orderdatetime);
        deliveryChargesView = rootView.findViewById(R.id.delieverycharges);
        totalAmountView = rootView.findViewById(R.id.totalAmount);
        orderIdView = rootView.findViewById(R.id.orderid);
        productsList = rootView.findViewById(R.id.orderdetaillist);
        AppUtils.createProgressDialog(getActivity());
        products = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_order_details, container, false);
            // Reading from the arguments rather than the field covers recreation, when the field
            // is null.
            order = (Orders) getArguments().getSerializable("Orderobj");
            bindViews();
            // Runs after bindViews because it writes into the bound views.
            populateOrder();
            // Copies the order's products into the list the adapter is given.
            products.addAll(order.getProducts());
            productsAdapter = new OrderDetailsAdapter(products, getActivity(), new OrderDetailsAdapter.OrderDetailsCallback() {

            });
            productsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            productsList.setAdapter(productsAdapter);
            productsList.setItemAnimator(new DefaultItemAnimator());
        } catch (Exception e) {
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());

        }

        return rootView;
    }

    public final void populateOrder() {
        try {

            // Maps the status text to the step view's current count: "Placed" 2, "Confirmed" 3,
            // "on the way" 4, "Delivered" 5. Matching is exact and case-sensitive, and any other
            // text leaves the count unchanged. A null status throws in the switch and lands in the
            // catch.
            switch (order.getStatus()) {
                case "Placed":
                    statusViewScroller.getStatusView().setCurrentCount(2);

                    break;
                case "Confirmed":
                    statusViewScroller.getStatusView().setCurrentCount(3);

                    break;
                case "on the way":
                    statusViewScroller.getStatusView().setCurrentCount(4);

                    break;
                case "Delivered":
                    statusViewScroller.getStatusView().setCurrentCount(5);

                    break;
            }
            // The payable total adds delivery to the stored subtotal. For example, 1234 + 25 shows
            // "Rs. 1259", while the amount view shows 1234 alone.
            Integer grandTotal = order.getGrand_total() + order.getDelivery_charges();
            totalAmountView.setText("Rs. " + grandTotal);
            AppUtils.setText("" + order.getGrand_total(), amountView);
            AppUtils.setText("Order Id (" + order.getOrder_number() + ")", orderIdView);
            AppUtils.setText(order.getStatus(), statusView);
            AppUtils.setText("" + order.getDelivery_charges(), deliveryChargesView);
            AppUtils.setDate(dateTimeView, order.getCreated_at());

        } catch (Exception e) {

            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }


    }


}
