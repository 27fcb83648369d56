/*
 * Binds the dialog_block_puzzle layout to three children: a DragImageView, a TextView and an
 * ImageView, under a LinearLayout root. The inflate overloads build the tree, and bind verifies
 * each child by id before constructing the binding. Failure at any lookup ends in a
 * NullPointerException carrying the missing id's resource name.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.verifcode.DragImageView;

public final class DialogBlockPuzzleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragImageView dragView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final ImageView tvRefresh;

  private DialogBlockPuzzleBinding(@NonNull LinearLayout rootView,
      @NonNull DragImageView dragView, @NonNull TextView tvDelete, @NonNull ImageView tvRefresh) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.tvDelete = tvDelete;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below rather than by the inflater, and only when
    // attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_block_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockPuzzleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.dragView;
      DragImageView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // tvRefresh is resolved as an ImageView despite its name; the layout's view under tv_refresh
      // must be one, since the typed lookup assigns it here.
      id = R.id.tv_refresh;
      ImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new DialogBlockPuzzleBinding((LinearLayout) rootView, dragView, tvDelete, tvRefresh);
    }
    // For example, when tv_delete is absent, dragView has passed, id was set to R.id.tv_delete,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
