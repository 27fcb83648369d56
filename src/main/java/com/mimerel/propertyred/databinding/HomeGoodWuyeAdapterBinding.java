/*
 * Gives typed access to the views of the home_good_wuye_adapter layout, whose root is a CardView
 * holding an ImageView, a SuperTextView and four TextViews. Both inflate overloads create the tree
 * and pass it to bind. bind looks up every child by id and builds the instance through the private
 * constructor. Because the fields are final, an instance stays tied to the one view tree it was
 * bound to.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.mimerel.propertyred.R;

@SuppressWarnings("unchecked")
public final class HomeGoodWuyeAdapterBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot returns it so callers can attach or reuse the whole
   * card.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageviewHomeGoods;

  @NonNull
  public final SuperTextView stvSaleCount;

  @NonNull
  public final TextView textviewContentInGoods;

  @NonNull
  public final TextView textviewHeighInGoodsHelp;

  @NonNull
  public final TextView textviewPriceInGoods;

  @NonNull
  public final TextView textviewPriceInYuanPriceGoods;

  private HomeGoodWuyeAdapterBinding(@NonNull CardView rootView,
      @NonNull ImageView imageviewHomeGoods, @NonNull SuperTextView stvSaleCount,
      @NonNull TextView textviewContentInGoods, @NonNull TextView textviewHeighInGoodsHelp,
      @NonNull TextView textviewPriceInGoods, @NonNull TextView textviewPriceInYuanPriceGoods) {
    this.rootView = rootView;
    this.imageviewHomeGoods = imageviewHomeGoods;
    this.stvSaleCount = stvSaleCount;
    this.textviewContentInGoods = textviewContentInGoods;
    this.textviewHeighInGoodsHelp = textviewHeighInGoodsHelp;
    this.textviewPriceInGoods = textviewPriceInGoods;
    this.textviewPriceInYuanPriceGoods = textviewPriceInYuanPriceGoods;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGoodWuyeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGoodWuyeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. The addView below then attaches it only when asked, so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.home_good_wuye_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGoodWuyeAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and each null result breaks out with id still set to the
    // view being searched, so the exception below names the first missing one. For example, if the
    // image is found but stv_sale_count is not, the message names stv_sale_count.
    missingId: {
      id = R.id.imageview_home_goods;
      ImageView imageviewHomeGoods = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHomeGoods == null) {
        break missingId;
      }

      id = R.id.stv_sale_count;
      SuperTextView stvSaleCount = ViewBindings.findChildViewById(rootView, id);
      if (stvSaleCount == null) {
        break missingId;
      }

      id = R.id.textview_content_in_goods;
      TextView textviewContentInGoods = ViewBindings.findChildViewById(rootView, id);
      if (textviewContentInGoods == null) {
        break missingId;
      }

      id = R.id.textview_heigh_in_goods_help;
      TextView textviewHeighInGoodsHelp = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeighInGoodsHelp == null) {
        break missingId;
      }

      id = R.id.textview_price_in_goods;
      TextView textviewPriceInGoods = ViewBindings.findChildViewById(rootView, id);
      if (textviewPriceInGoods == null) {
        break missingId;
      }

      id = R.id.textview_price_in_yuan_price_goods;
      TextView textviewPriceInYuanPriceGoods = ViewBindings.findChildViewById(rootView, id);
      if (textviewPriceInYuanPriceGoods == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast throws ClassCastException if
      // the root is not a CardView.
      return new HomeGoodWuyeAdapterBinding((CardView) rootView, imageviewHomeGoods, stvSaleCount,
          textviewContentInGoods, textviewHeighInGoodsHelp, textviewPriceInGoods,
          textviewPriceInYuanPriceGoods);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
