/*
 * Binds the grid_category_outside_adapter layout to typed references: a ConstraintLayout root
 * holding a card view, a header container, a recycler view and two text views. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each child by id in a
 * fixed order and builds the instance only once all five are found. If a child is missing, the
 * lookup stops and bind raises a NullPointerException naming that id, so a returned binding never
 * has a null field.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

/**
 * Holds the root and its five children. Instances come only from bind, because the constructor is
 * private.
 */
public final class GridCategoryOutsideAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewHomeList;

  @NonNull
  public final ConstraintLayout layoutHeaderInCategoryContainer;

  @NonNull
  public final RecyclerView recyclerviewInHomeMainAdapter;

  @NonNull
  public final TextView textviewHeaderInMain;

  @NonNull
  public final TextView textviewHeaderInMainDes;

  private GridCategoryOutsideAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewHomeList,
      @NonNull ConstraintLayout layoutHeaderInCategoryContainer,
      @NonNull RecyclerView recyclerviewInHomeMainAdapter,
      @NonNull TextView textviewHeaderInMain, @NonNull TextView textviewHeaderInMainDes) {
    this.rootView = rootView;
    this.cardViewHomeList = cardViewHomeList;
    this.layoutHeaderInCategoryContainer = layoutHeaderInCategoryContainer;
    this.recyclerviewInHomeMainAdapter = recyclerviewInHomeMainAdapter;
    this.textviewHeaderInMain = textviewHeaderInMain;
    this.textviewHeaderInMainDes = textviewHeaderInMainDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static GridCategoryOutsideAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params; attaching is a separate addView, done
   * only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static GridCategoryOutsideAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_category_outside_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridCategoryOutsideAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if the card view is found but the header container is not, id still holds
    // R.id.layout_header_in_category_container at the break. The recycler and text views are never
    // searched, and that name goes into the exception.
    missingId: {
      id = R.id.card_view_home_list;
      CardView cardViewHomeList = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHomeList == null) {
        break missingId;
      }

      id = R.id.layout_header_in_category_container;
      ConstraintLayout layoutHeaderInCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderInCategoryContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview_in_home_main_adapter;
      RecyclerView recyclerviewInHomeMainAdapter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewInHomeMainAdapter == null) {
        break missingId;
      }

      id = R.id.textview_header_in_main;
      TextView textviewHeaderInMain = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeaderInMain == null) {
        break missingId;
      }

      id = R.id.textview_header_in_main_des;
      TextView textviewHeaderInMainDes = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeaderInMainDes == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new GridCategoryOutsideAdapterBinding((ConstraintLayout) rootView, cardViewHomeList,
          layoutHeaderInCategoryContainer, recyclerviewInHomeMainAdapter, textviewHeaderInMain,
          textviewHeaderInMainDes);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
