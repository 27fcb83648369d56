/*
 * Binds the home_item_people_four_view layout, a CardView root around one RecyclerView, to typed
 * fields. inflate creates the tree, and bind either resolves the list by id or throws.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

@SuppressWarnings("unchecked")
public final class HomeItemPeopleFourViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView as rootView.
   */
  @NonNull
  public final CardView cardviewTopFourView;

  @NonNull
  public final RecyclerView recyclerviewInHomeTopFour;

  private HomeItemPeopleFourViewBinding(@NonNull CardView rootView,
      @NonNull CardView cardviewTopFourView, @NonNull RecyclerView recyclerviewInHomeTopFour) {
    this.rootView = rootView;
    this.cardviewTopFourView = cardviewTopFourView;
    this.recyclerviewInHomeTopFour = recyclerviewInHomeTopFour;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPeopleFourViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPeopleFourViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the root is added below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.home_item_people_four_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPeopleFourViewBinding bind(@NonNull View rootView) {
    // The root is cast instead of looked up, since the lookup only searches under the root. A root
    // of another class throws ClassCastException.
    CardView cardviewTopFourView = (CardView) rootView;

    // With only one required child, no labelled block is needed. The single check throws directly,
    // naming recyclerview_in_home_top_four through getResourceName.
    int id = R.id.recyclerview_in_home_top_four;
    RecyclerView recyclerviewInHomeTopFour = ViewBindings.findChildViewById(rootView, id);
    if (recyclerviewInHomeTopFour == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HomeItemPeopleFourViewBinding((CardView) rootView, cardviewTopFourView,
        recyclerviewInHomeTopFour);
  }
}
