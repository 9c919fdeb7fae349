/*
 * Shows the signed-in user's orders in a vertical list. onCreateView inflates the layout, builds
 * the progress dialog and an empty list, starts a GET for all orders and then wires the list to an
 * OrderAdapter. The reply comes back through the ResultCallback methods, which match it by
 * ORDERS_TAG, refill the shared list, refresh the adapter and toggle the no-data view. Tapping a
 * row opens OrderDetailActivity with that order as an extra. The progress dialog is shown when the
 * request starts and is dismissed on each reply, or when building the request fails.
 */
package app.admin.catalog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.user.Activities.OrderDetailActivity;
import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.Orders.Orders;
import com.torvitec.user.Model.Orders.RootOrder;
import com.torvitec.user.R;

import app.interfaces.ResultCallback;
import app.constants.HttpMethod;
import app.network.ApiRequest;
import app.session.SessionManager;
import app.ui.adapter.OrderAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderListFragment extends Fragment implements ResultCallback{


    public OrderAdapter ordersAdapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public Dialog progressDialog;
    public View rootView;
    /**
     * Passed with the request and compared with equals in both callbacks, so a reply under any
     * other tag is ignored here.
     */
    public static final Object ORDERS_TAG = "ORDERS";
    /**
     * Backing list handed to the adapter. It is created in onCreateView and refilled in place by
     * onSuccess.
     */
    public ArrayList<Orders> orders;


    public OrderListFragment() {
        // Required empty public constructor
    }


    /**
     * Shows the progress dialog, then sends the request; the result comes back through onSuccess
     * or onFailure under ORDERS_TAG. An exception while building the request closes the dialog and
     * shows the generic error.
     */
    public void  fetchOrders()
    {
        try {


            AppUtils.showDialog(progressDialog);
            Activity activity = getActivity();
            Map<String, String> headers = new HashMap<>();
            Map<String, String> params = new HashMap<>();

            String auth = SessionManager.getInstance(getActivity()).getUser().getToken();
            // The token goes into the header as is; concatenating with an empty string turns a
            // null token into the text null.
            headers.put("Authorization",""+auth);
            // keys only: the values carry the auth token
            Log.e("getHomeData pr", headers.keySet().toString());

            Object tag = ORDERS_TAG;
            ApiRequest apiRequest = new ApiRequest(activity,this,RootOrder.class);
            apiRequest.makeRequest("https://shop-api.example/order/getall",null,headers,tag,null,false,HttpMethod.GET);



        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
            progressDialog = AppUtils.createProgressDialog(getActivity());
            orders = new ArrayList<>();
            recyclerView = rootView.findViewById(R.id.orderlist);
            emptyView = rootView.findViewById(R.id.noDataView);


            fetchOrders();




            ordersAdapter = new OrderAdapter(orders,getActivity(),new OrderClickHandler() {
                @Override
                public void onOrderClick(int position, Orders order) {
                    Intent i = new Intent(getActivity(), OrderDetailActivity.class);
                    i.putExtra("Orderobj", order);
                    startActivity(i);
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(ordersAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Runs while the list is still empty, so the no-data view shows until onSuccess fills
            // the list and calls this again.
            updateEmptyView();


        }
        catch (Exception e)
        {


            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());
        }
        return rootView;
    }

    @Override
    public void onSuccess(BaseModel object, Object tag, Object obj) {
        try {

            AppUtils.dismissDialog(progressDialog);
            if (tag.equals(ORDERS_TAG)) {



                final RootOrder rootOrder = (RootOrder) object;


                // Clearing and refilling keeps the same list instance the adapter was built with,
                // so notifyDataSetChanged redraws from the new contents. A reply with no orders
                // leaves the list empty and shows the no-data view.
                orders.clear();
                orders.addAll(rootOrder.getData().getOrders());
                OrderListFragment.this.ordersAdapter.notifyDataSetChanged();
                updateEmptyView();

                    Log.e("orders list",""+String.valueOf(rootOrder.getData().getOrders().size()));

            }


        }
        catch (Exception e)
        {



            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());

        }

    }

    public final void updateEmptyView()
    {

        // Zero orders shows the no-data view; any other count hides it.
        if(orders.size()==0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }

    }
    @Override
    public void onFailure(BaseModel error, Object tag, Object obj) {
        try {

            AppUtils.dismissDialog(progressDialog);

            if (tag.equals(ORDERS_TAG)) {
                // Shows the server's message. String concatenation shows a null message as the
                // text null.
                AppUtils.showMessage(""+error.getMessage(),getActivity());
            }
        }
        catch (Exception e)
        {



            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());

        }


    }
}
