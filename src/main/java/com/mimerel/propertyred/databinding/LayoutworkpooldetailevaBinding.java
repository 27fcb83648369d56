/*
 * Binds the layoutworkpooldetaileva layout, whose LinearLayout root is itself exposed as
 * layoutcontentevacomplaterepair. Beside it sit a RelativeLayout, a RecyclerView and three
 * TextViews found beneath the root. The inflate methods pass the inflated root to bind. bind casts
 * the root, then looks up the five child views by id in a fixed order, stops at the first one that
 * is absent and throws a NullPointerException that names it. After a successful bind, every field
 * is non-null and never changes.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class LayoutworkpooldetailevaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the private rootView; no id lookup fills this field.
   */
  @NonNull
  public final LinearLayout layoutcontentevacomplaterepair;

  @NonNull
  public final RelativeLayout layoutcontentevatextcompleterepair;

  @NonNull
  public final RecyclerView recyclersatisfactionpingjia;

  @NonNull
  public final TextView textsatisfactiontitleindetail;

  @NonNull
  public final TextView textviewdesevacompletework;

  @NonNull
  public final TextView textviewevacompleterepair;

  private LayoutworkpooldetailevaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutcontentevacomplaterepair,
      @NonNull RelativeLayout layoutcontentevatextcompleterepair,
      @NonNull RecyclerView recyclersatisfactionpingjia,
      @NonNull TextView textsatisfactiontitleindetail, @NonNull TextView textviewdesevacompletework,
      @NonNull TextView textviewevacompleterepair) {
    this.rootView = rootView;
    this.layoutcontentevacomplaterepair = layoutcontentevacomplaterepair;
    this.layoutcontentevatextcompleterepair = layoutcontentevatextcompleterepair;
    this.recyclersatisfactionpingjia = recyclersatisfactionpingjia;
    this.textsatisfactiontitleindetail = textsatisfactiontitleindetail;
    this.textviewdesevacompletework = textviewdesevacompletework;
    this.textviewevacompleterepair = textviewevacompleterepair;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutworkpooldetailevaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutworkpooldetailevaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the returned view is the layout root for bind;
    // when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layoutworkpooldetaileva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutworkpooldetailevaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check runs.
      LinearLayout layoutcontentevacomplaterepair = (LinearLayout) rootView;

      // Lookups run in this order: the RelativeLayout, the RecyclerView, then the three TextViews;
      // the error reports whichever view is missing first.
      id = R.id.layoutcontentevatextcompleterepair;
      RelativeLayout layoutcontentevatextcompleterepair = ViewBindings.findChildViewById(rootView, id);
      if (layoutcontentevatextcompleterepair == null) {
        break missingId;
      }

      id = R.id.recyclersatisfactionpingjia;
      RecyclerView recyclersatisfactionpingjia = ViewBindings.findChildViewById(rootView, id);
      if (recyclersatisfactionpingjia == null) {
        break missingId;
      }

      id = R.id.textsatisfactiontitleindetail;
      TextView textsatisfactiontitleindetail = ViewBindings.findChildViewById(rootView, id);
      if (textsatisfactiontitleindetail == null) {
        break missingId;
      }

      id = R.id.textviewdesevacompletework;
      TextView textviewdesevacompletework = ViewBindings.findChildViewById(rootView, id);
      if (textviewdesevacompletework == null) {
        break missingId;
      }

      id = R.id.textviewevacompleterepair;
      TextView textviewevacompleterepair = ViewBindings.findChildViewById(rootView, id);
      if (textviewevacompleterepair == null) {
        break missingId;
      }

      // The root is cast again for rootView, which leaves rootView and
      // layoutcontentevacomplaterepair pointing at one LinearLayout.
      return new LayoutworkpooldetailevaBinding((LinearLayout) rootView,
          layoutcontentevacomplaterepair, layoutcontentevatextcompleterepair,
          recyclersatisfactionpingjia, textsatisfactiontitleindetail, textviewdesevacompletework,
          textviewevacompleterepair);
    }
    // Example: if every view except textviewdesevacompletework exists, id still holds
    // R.id.textviewdesevacompletework after the break, and that resource's name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
