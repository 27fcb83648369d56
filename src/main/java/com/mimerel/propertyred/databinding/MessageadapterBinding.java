/*
 * Gives typed access to the four views of the messageadapter layout, whose root is a CardView.
 * Callers either inflate the layout or pass an already inflated root to bind. Both routes resolve
 * the children by id in bind and hand them to the private constructor. A missing child stops
 * construction with an exception that names it.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class MessageadapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout layouttoptime;

  @NonNull
  public final TextView textviewcreatetime;

  @NonNull
  public final TextView textviewmessagecontent;

  @NonNull
  public final TextView textviewtitle;

  /**
   * Only bind calls this, after confirming that each child is non-null.
   */
  private MessageadapterBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout layouttoptime, @NonNull TextView textviewcreatetime,
      @NonNull TextView textviewmessagecontent, @NonNull TextView textviewtitle) {
    this.rootView = rootView;
    this.layouttoptime = layouttoptime;
    this.textviewcreatetime = textviewcreatetime;
    this.textviewmessagecontent = textviewmessagecontent;
    this.textviewtitle = textviewtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageadapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the returned card is detached, and its layout_ attributes are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself. A given parent only
    // supplies layout params until addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.messageadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageadapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: the first null result ends the search, and id then names that
      // view.
      id = R.id.layouttoptime;
      RelativeLayout layouttoptime = ViewBindings.findChildViewById(rootView, id);
      if (layouttoptime == null) {
        break missingId;
      }

      id = R.id.textviewcreatetime;
      TextView textviewcreatetime = ViewBindings.findChildViewById(rootView, id);
      if (textviewcreatetime == null) {
        break missingId;
      }

      id = R.id.textviewmessagecontent;
      TextView textviewmessagecontent = ViewBindings.findChildViewById(rootView, id);
      if (textviewmessagecontent == null) {
        break missingId;
      }

      id = R.id.textviewtitle;
      TextView textviewtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewtitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a CardView, even
      // when all four children were found.
      return new MessageadapterBinding((CardView) rootView, layouttoptime, textviewcreatetime,
          textviewmessagecontent, textviewtitle);
    }
    // Example: with the title text absent but the other three present, id is R.id.textviewtitle
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
