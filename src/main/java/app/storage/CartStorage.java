package app.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvitec.user.Model.ProductsModel.Products;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart, stored in the preferences file "TorviTecDb" that CartFragment clears after an order.
 */
public class CartStorage {
    public static final String PREFERENCES = "TorviTecDb";
    public static final String KEY_CART = "cartProducts";
    public static List<Products> cartItems = new ArrayList<>();

    public static ArrayList<Products> getCartProducts(Context context) {
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_CART, null);
        ArrayList<Products> products = new Gson().fromJson(json, new TypeToken<ArrayList<Products>>() {
        }.getType());
        return products == null ? new ArrayList<Products>() : products;
    }

    /**
     * caller only names the screen that saves; the cart is always stored under one key.
     */
    public static void saveCartProducts(Context context, List<Products> products, String caller) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_CART, new Gson().toJson(products)).apply();
    }
}
