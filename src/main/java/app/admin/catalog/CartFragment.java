/*
 * Shows the cart held by CartStorage in a vertical list, works out the item subtotal and a
 * delivery charge, and posts the cart as an order. onCreateView loads the stored products and
 * calls updateTotals. updateTotals fills the grandTotal and deliveryCharges fields, and placeOrder
 * later copies those fields into the request, so the totals must be recomputed after any cart
 * change before ordering. Both network calls report back through onSuccess and onFailure, which
 * tell them apart by their tag objects. A successful order sends a topic notification, wipes the
 * cart preferences and finishes the host activity.
 */
package app.admin.catalog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.Notification.Data;
import com.torvitec.user.Model.Notification.RootNotification;
import com.torvitec.user.Model.ProductsModel.Products;
import com.torvitec.user.Model.RootOrder;
import com.torvitec.user.Model.UserModel.User;
import com.torvitec.user.R;
import com.torvitec.user.Utils.ApplicationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.ApiRequest;
import app.network.JsonErrorListener;
import app.network.JsonRequest;
import app.network.JsonResponseListener;
import app.interfaces.ResultCallback;
import app.constants.HttpMethod;
import app.storage.CartStorage;
import app.session.SessionManager;
import app.ui.adapter.CartAdapter;
import app.util.AppUtils;

public class CartFragment extends Fragment implements ResultCallback {
    /**
     * Passed both to the request queue and to the response listeners; onSuccess and onFailure
     * compare the reply's tag against this same object to recognise order replies.
     */
    public static final Object ORDER_TAG = "Placeorder";
    /**
     * Tag for the push-notification request; its replies reach the same callbacks but only dismiss
     * the progress dialog there.
     */
    public static final Object NOTIFICATION_TAG = "NOTIFICATION";
    public View rootView;
    public TextView proceedButton, addProductsButton, emptyTextView;
    public Dialog progressDialog;
    public RecyclerView cartList;
    public  CartAdapter cartAdapter;
    public TextView totalAmountView, totalPriceView, infoTextView,deliveryChargesView;
    /**
     * Item subtotal in whole units, excluding delivery; written only by updateTotals and read by
     * placeOrder.
     */
    public Integer grandTotal = 0;
    /**
     * Delivery charge from the last updateTotals run; an empty cart does not reset it.
     */
    public int deliveryCharges = 0;
    public ArrayList<Products> cartProducts;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        progressDialog = AppUtils.createProgressDialog(getActivity());
        cartProducts = new ArrayList<>();
        cartList = rootView.findViewById(R.id.cartList);
        deliveryChargesView = rootView.findViewById(R.id.delieverycharges);
        proceedButton = rootView.findViewById(R.id.proceedtoOrder);
        addProductsButton = rootView.findViewById(R.id.addproducts);
        totalAmountView = rootView.findViewById(R.id.totalAmount);
        totalPriceView = rootView.findViewById(R.id.totalPrice);
        infoTextView = rootView.findViewById(R.id.infotext);
        emptyTextView = rootView.findViewById(R.id.noDataView);

        // Fades the info text in and out without end; REVERSE makes every second repeat play
        // backwards, so the text blinks.
        Animation anim = new AlphaAnimation(0.0f, 3.1f);
        anim.setDuration(80); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        infoTextView.startAnimation(anim);

        // Replaces the empty list created above with the stored cart; the adapter receives this
        // same instance, so the fragment and adapter share one list.
        cartProducts = CartStorage.getCartProducts(getActivity());
        // Each of the three listeners receives this fragment, so it can reach the fragment's list,
        // adapter and totals.
        cartAdapter = new CartAdapter(cartProducts, getActivity(), new CartDeleteListener(this),
                new CartIncrementListener(this), new CartDecrementListener(this));
        cartList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        cartList.setAdapter(cartAdapter);
        cartList.setItemAnimator(new DefaultItemAnimator());

        // The empty-state label shows only when the stored cart has no products.
        emptyTextView.setVisibility(cartProducts.size() == 0 ? View.VISIBLE : View.GONE);

        updateTotals();

        proceedButton.setOnClickListener(new PlaceOrderClickListener(this));
        addProductsButton.setOnClickListener(new BackToMainClickListener(this));

        return rootView;
    }

    /**
     * Sums price times selected quantity over every product, then picks the delivery charge: free
     * at a subtotal of 5000 or more, otherwise 2% of the subtotal rounded up to a whole unit. Any
     * exception shows the generic error message.
     */
    public final void updateTotals() {
        try {
            grandTotal = 0;
            // On an empty or null cart the three total views are hidden and grandTotal stays 0.
            if (cartProducts == null || cartProducts.size() <= 0) {
                totalPriceView.setVisibility(View.GONE);
                deliveryChargesView.setVisibility(View.GONE);
                totalAmountView.setVisibility(View.GONE);
                return;
            }
            for (int i = 0; i < cartProducts.size(); i++) {
                grandTotal += cartProducts.get(i).getPrice() * cartProducts.get(i).getSelectedqantity();
            }

            totalPriceView.setText("" + grandTotal);
            // Example: a subtotal of 6000 gives delivery 0 and shows "Rs. 6000".
            if (grandTotal >= 5000) {
                deliveryCharges = 0;
                deliveryChargesView.setText("" + deliveryCharges);
                Integer totalAmount = grandTotal + deliveryCharges;
                totalAmountView.setText("Rs. " + totalAmount);

            } else {
                // Taking the truncated remainder away from the subtotal rounds the 2% upward. A
                // subtotal of 1234 gives 1234 - 24.68 = 1209.32, whose intValue is 1209, so
                // delivery is 1234 - 1209 = 25 and the total shows "Rs. 1259". A subtotal of 1000
                // gives exactly 20.
                Double delivery = grandTotal - grandTotal * 2 / 100.0;
                deliveryCharges = grandTotal - delivery.intValue();
                Log.e("Delievery",""+delivery);
                deliveryChargesView.setText("" + deliveryCharges);
                Integer totalAmount = grandTotal + deliveryCharges;
                totalAmountView.setText("Rs. " + totalAmount);

            }

        } catch (Exception e) {
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }

    }

    /**
     * Builds the order body from the given products and the cached totals, then queues a POST to
     * the order-add endpoint with the session token as Authorization. The progress dialog stays up
     * until onSuccess or onFailure dismisses it. If building or queueing throws, the dialog is
     * dismissed here and the generic error is shown.
     */
    public final void placeOrder(ArrayList<Products> cartProducts, String address) {
        try {
            List<com.torvitec.user.Model.ServerModels.Products> req_products = new ArrayList<>();
            RootOrder rootOrder = new RootOrder();
            // Totals come from the fields, not from the products passed in, so they match this
            // list only if updateTotals last ran on it.
            rootOrder.setGrand_total(grandTotal);
            rootOrder.setDelivery_charges(deliveryCharges);
            // Every new order starts with status "Placed", which OrderDetailsFragment maps to step
            // 2 of its status view.
            rootOrder.setStatus("Placed");
            rootOrder.setOrder_address(address);
            for (int i = 0; i < cartProducts.size(); i++) {
                String _id = cartProducts.get(i).get_id();
                String name = cartProducts.get(i).getName();
                int price = cartProducts.get(i).getPrice();
                int quantity = cartProducts.get(i).getSelectedqantity();
                // The per-line total is price times quantity, e.g. 250 × 3 = 750.
                int total = cartProducts.get(i).getPrice() * quantity;
                String description = cartProducts.get(i).getDescription();
                String image = cartProducts.get(i).getImage();
                req_products.add(new com.torvitec.user.Model.ServerModels.Products(_id, name, price, quantity, total, description, image));
            }
            rootOrder.setProducts(req_products);

            String postbody = new Gson().toJson(rootOrder);
            Log.e("order data", postbody);
            AppUtils.showDialog(progressDialog);
            Activity context = getActivity();
            HashMap<String, String> header = new HashMap<>();
            HashMap<String, String> params = new HashMap<>();
            header.put("Authorization", SessionManager.getInstance(getActivity()).getUser().getToken());
            Log.e("params", postbody);
            ApiRequest apiRequest = new ApiRequest(context, this, BaseModel.class);
            int method = apiRequest.getRequestMethod(HttpMethod.POST);
            JsonResponseListener responseListener = new JsonResponseListener(apiRequest, "https://api.store.example/order/add", ORDER_TAG, null);
            JsonErrorListener errorListener = new JsonErrorListener(apiRequest, ORDER_TAG, null, "https://api.store.example/order/add");
            Request request = new JsonRequest(apiRequest, method, "https://api.store.example/order/add", responseListener, errorListener, params, header,
                    postbody);
            request.setShouldCache(false);
            // Volley's policy here means a 15-second timeout and one retry; the 1.0 multiplier
            // keeps the retry's timeout at 15 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
            // Queued under ORDER_TAG, so the queue can find or cancel it by that tag.
            ApplicationController.getInstance().addToRequestQueue(request, ORDER_TAG);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }

    /**
     * Posts a data message to the order topic through the FCM send endpoint, titled with the
     * current user's full name and carrying their mobile number. It does not show the progress
     * dialog. Its reply returns to onSuccess or onFailure under NOTIFICATION_TAG. Unlike
     * placeOrder, it catches no exceptions.
     */
    public final void sendNotification() {
        Activity context = getActivity();
        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        // The FCM HTTP send endpoint takes "key=" followed by a server key in the Authorization
        // header.
        header.put("Authorization", "key=YOUR_FCM_SERVER_KEY");
        User currentUser = SessionManager.getInstance(getActivity()).getUser();
        Data data = new Data();
        data.setTitle("New Order Placed By" + currentUser.getFull_name());
        data.setBody("Contact Number:" + currentUser.getMobile());
        RootNotification postnotification = new RootNotification();
        // The "/topics/" prefix addresses every device subscribed to the order topic, not a single
        // device token.
        postnotification.setTo("/topics/order");
        // Pending messages that share a collapse key can replace one another, so a device that was
        // offline gets only the latest.
        postnotification.setCollapse_key("type_a");
        postnotification.setData(data);
        String postBody = new Gson().toJson(postnotification);
        Log.e("postnotification", postBody);
        ApiRequest apiRequest = new ApiRequest(context, this, BaseModel.class);
        Request request = new JsonRequest(apiRequest, apiRequest.getRequestMethod(HttpMethod.POST), "https://fcm.googleapis.com/fcm/send",
                new JsonResponseListener(apiRequest, "https://fcm.googleapis.com/fcm/send", NOTIFICATION_TAG, null),
                new JsonErrorListener(apiRequest, NOTIFICATION_TAG, null, "https://fcm.googleapis.com/fcm/send"), params, header, postBody);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        ApplicationController.getInstance().addToRequestQueue(request, NOTIFICATION_TAG);

    }

    @Override
    public void onSuccess(BaseModel response, Object tag, Object object) {
        try {
            AppUtils.dismissDialog(progressDialog);
            if (tag.equals(ORDER_TAG)) {
                // The notification is queued before the activity finishes; its reply later arrives
                // here with NOTIFICATION_TAG and does nothing beyond dismissing the dialog.
                sendNotification();
                AppUtils.showMessage(response.getMessage(), getActivity());
                SharedPreferences preferences = getActivity().getSharedPreferences(CartStorage.PREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Clearing the editor removes every key in the cart preferences file, emptying the
                // whole cart at once.
                editor.clear();
                editor.apply();
                // Finishing the host activity means the emptied list is never shown on this
                // screen.
                getActivity().finish();
            }
        } catch (Exception e) {
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }

    @Override
    public void onFailure(BaseModel response, Object tag, Object object) {
        try {
            AppUtils.dismissDialog(progressDialog);
            if (tag.equals(ORDER_TAG)) {
                AppUtils.showMessage("" + response.getMessage(), getActivity());
            }
        } catch (Exception e) {
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }

}
