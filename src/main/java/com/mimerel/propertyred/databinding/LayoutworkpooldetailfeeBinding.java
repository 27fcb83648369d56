/*
 * Binds the layoutworkpooldetailfee layout, whose LinearLayout root doubles as
 * layoutrepairfeesmiddleout and holds three TextViews and a MarqueTextView found by id. inflate
 * hands the inflated root to bind. bind casts the root first, then runs the four lookups in order
 * and throws a NullPointerException naming the first id that is absent.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.views.MarqueTextView;

public final class LayoutworkpooldetailfeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutrepairfeesmiddleout;

  @NonNull
  public final TextView textpricetotalcurdetail;

  @NonNull
  public final TextView textpriceusershoulder;

  @NonNull
  public final TextView textviewcompletedesleft;

  /**
   * The field is typed as MarqueTextView, so the view with this id must be of that class;
   * findChildViewById returns a generic type, and a view of another class fails with
   * ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final MarqueTextView textviewuseparts;

  private LayoutworkpooldetailfeeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutrepairfeesmiddleout,
      @NonNull TextView textpricetotalcurdetail, @NonNull TextView textpriceusershoulder,
      @NonNull TextView textviewcompletedesleft, @NonNull MarqueTextView textviewuseparts) {
    this.rootView = rootView;
    this.layoutrepairfeesmiddleout = layoutrepairfeesmiddleout;
    this.textpricetotalcurdetail = textpricetotalcurdetail;
    this.textpriceusershoulder = textpriceusershoulder;
    this.textviewcompletedesleft = textviewcompletedesleft;
    this.textviewuseparts = textviewuseparts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutworkpooldetailfeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutworkpooldetailfeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layoutworkpooldetailfee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutworkpooldetailfeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This field is not looked up: it is the root itself, so it matches getRoot, and a root that
      // is not a LinearLayout throws ClassCastException here before any id is checked.
      LinearLayout layoutrepairfeesmiddleout = (LinearLayout) rootView;

      id = R.id.textpricetotalcurdetail;
      TextView textpricetotalcurdetail = ViewBindings.findChildViewById(rootView, id);
      if (textpricetotalcurdetail == null) {
        break missingId;
      }

      id = R.id.textpriceusershoulder;
      TextView textpriceusershoulder = ViewBindings.findChildViewById(rootView, id);
      if (textpriceusershoulder == null) {
        break missingId;
      }

      id = R.id.textviewcompletedesleft;
      TextView textviewcompletedesleft = ViewBindings.findChildViewById(rootView, id);
      if (textviewcompletedesleft == null) {
        break missingId;
      }

      id = R.id.textviewuseparts;
      MarqueTextView textviewuseparts = ViewBindings.findChildViewById(rootView, id);
      if (textviewuseparts == null) {
        break missingId;
      }

      return new LayoutworkpooldetailfeeBinding((LinearLayout) rootView,
          layoutrepairfeesmiddleout, textpricetotalcurdetail, textpriceusershoulder,
          textviewcompletedesleft, textviewuseparts);
    }
    // id holds the first missing view; for example, if textpriceusershoulder is absent, the two
    // later lookups never run and its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
