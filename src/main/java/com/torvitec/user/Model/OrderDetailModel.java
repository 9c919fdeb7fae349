/*
 * Holds one line of an order. Every value, including price, quantity and amount, is a String, so
 * any arithmetic needs parsing by the caller. The setters for Name and OrderID assign without this
 * because the parameter names differ from the capitalised fields.
 */
package com.torvitec.user.Model;

import androidx.annotation.Keep;

@Keep
public class OrderDetailModel {
    /**
     * Six fields in one declaration. ID, Name and OrderID are capitalised, unlike the others, and
     * their getters keep that spelling.
     */
    public String OrderID,ID,Name,price,selectedqantity,amount;

    public String getAmount() {
        return amount;
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getPrice() {
        return price;
    }

    public String getSelectedqantity() {
        return selectedqantity;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelectedqantity(String selectedqantity) {
        this.selectedqantity = selectedqantity;
    }
}
