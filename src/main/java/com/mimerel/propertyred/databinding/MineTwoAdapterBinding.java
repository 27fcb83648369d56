/*
 * Exposes the views of the mine_two_adapter layout: a CardView root that holds a ConstraintLayout
 * header, two header text views and a RecyclerView. bind resolves the four children in order and
 * constructs the binding, or throws naming the first child it cannot find. Both inflate overloads
 * end in bind. The RecyclerView gets no adapter or layout manager here, so the caller must
 * configure it.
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

public final class MineTwoAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout layoutHeaderInMineContainer;

  /**
   * A list nested inside the card. This binding only hands it over.
   */
  @NonNull
  public final RecyclerView recyclerviewInMineAdapter;

  @NonNull
  public final TextView textviewHeaderInMine;

  @NonNull
  public final TextView textviewHeaderInMineDes;

  /**
   * Private: bind is the only caller, and it passes only views it has found.
   */
  private MineTwoAdapterBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout layoutHeaderInMineContainer,
      @NonNull RecyclerView recyclerviewInMineAdapter, @NonNull TextView textviewHeaderInMine,
      @NonNull TextView textviewHeaderInMineDes) {
    this.rootView = rootView;
    this.layoutHeaderInMineContainer = layoutHeaderInMineContainer;
    this.recyclerviewInMineAdapter = recyclerviewInMineAdapter;
    this.textviewHeaderInMine = textviewHeaderInMine;
    this.textviewHeaderInMineDes = textviewHeaderInMineDes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTwoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTwoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated card as the returned view. Attaching happens below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_two_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTwoAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Resource ids use the layout's snake_case names and map to camelCase fields. The first null
      // lookup breaks out with id still set to that view.
      id = R.id.layout_header_in_mine_container;
      ConstraintLayout layoutHeaderInMineContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderInMineContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview_in_mine_adapter;
      RecyclerView recyclerviewInMineAdapter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewInMineAdapter == null) {
        break missingId;
      }

      id = R.id.textview_header_in_mine;
      TextView textviewHeaderInMine = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeaderInMine == null) {
        break missingId;
      }

      id = R.id.textview_header_in_mine_des;
      TextView textviewHeaderInMineDes = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeaderInMineDes == null) {
        break missingId;
      }

      // All four children were found. The cast requires the inflated root to be a CardView,
      // otherwise ClassCastException.
      return new MineTwoAdapterBinding((CardView) rootView, layoutHeaderInMineContainer,
          recyclerviewInMineAdapter, textviewHeaderInMine, textviewHeaderInMineDes);
    }
    // The message uses the resource name. For example, a missing description text gives the name
    // of R.id.textview_header_in_mine_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
