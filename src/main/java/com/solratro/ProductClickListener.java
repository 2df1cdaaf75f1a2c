/*
 * Click handler for a product in the low-money buy popup. It has the popup's shopLoader create an
 * order for the product's id and name, passing 1 and a BuyGoodsCallback bound to the same popup.
 */
package com.solratro;

import android.view.View;

import com.lanveria.entity.market.MarketProduct;

class ProductClickListener implements View.OnClickListener {

    ProductClickListener(RoomMoneyLessBuyGoodsPopUpWindow$productAdapter adapter,
            MarketProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    final RoomMoneyLessBuyGoodsPopUpWindow$productAdapter adapter;
    
    private final MarketProduct product;


    @Override
    public void onClick(View v) {
        adapter.owner.shopLoader.createOrder(product.id,
                product.name, 1, new BuyGoodsCallback(adapter.owner));

    }

}
