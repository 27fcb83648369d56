/*
 * Binds the home_item_people_horizontal_view layout, a ConstraintLayout root around one
 * RecyclerView. inflate builds the tree, and bind checks that the list is present before
 * constructing the binding.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

@SuppressWarnings("unchecked")
public final class HomeItemPeopleHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleViewFooterHorizontal;

  private HomeItemPeopleHorizontalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleViewFooterHorizontal) {
    this.rootView = rootView;
    this.recycleViewFooterHorizontal = recycleViewFooterHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPeopleHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPeopleHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens once, below, if requested.
    View root = inflater.inflate(R.layout.home_item_people_horizontal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPeopleHorizontalViewBinding bind(@NonNull View rootView) {
    int id;
    // With one child, the labelled block has a single exit. A null lookup falls through to the
    // throw, which names recycleView_footer_horizontal.
    missingId: {
      id = R.id.recycleView_footer_horizontal;
      RecyclerView recycleViewFooterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewFooterHorizontal == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root class throws ClassCastException even
      // though the child was found.
      return new HomeItemPeopleHorizontalViewBinding((ConstraintLayout) rootView,
          recycleViewFooterHorizontal);
    }
    // Converts the id into its resource name so the message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
