/*
 * Wraps the dialog_http_proxy layout, whose root is a ScrollView, exposing two TextViews, two
 * EditTexts and a SwitchCompat as final fields. Inflation funnels into bind, which checks the five
 * ids in order and only builds the binding when all are present. Otherwise it raises
 * NullPointerException with the resource name of the first absent id. Callers read user input
 * through the EditText and SwitchCompat fields of a single binding instance tied to one inflated
 * tree.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

public final class DialogHttpProxyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnProxyCancel;

  @NonNull
  public final TextView btnProxySave;

  @NonNull
  public final EditText editProxyHost;

  @NonNull
  public final EditText editProxyPort;

  @NonNull
  public final SwitchCompat switchProxyEnabled;

  private DialogHttpProxyBinding(@NonNull ScrollView rootView, @NonNull TextView btnProxyCancel,
      @NonNull TextView btnProxySave, @NonNull EditText editProxyHost,
      @NonNull EditText editProxyPort, @NonNull SwitchCompat switchProxyEnabled) {
    this.rootView = rootView;
    this.btnProxyCancel = btnProxyCancel;
    this.btnProxySave = btnProxySave;
    this.editProxyHost = editProxyHost;
    this.editProxyPort = editProxyPort;
    this.switchProxyEnabled = switchProxyEnabled;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHttpProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated ScrollView is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHttpProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater only uses the parent for layout params. The view is
    // attached by the explicit addView below, only when asked, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_http_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHttpProxyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_proxy_cancel;
      TextView btnProxyCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnProxyCancel == null) {
        break missingId;
      }

      id = R.id.btn_proxy_save;
      TextView btnProxySave = ViewBindings.findChildViewById(rootView, id);
      if (btnProxySave == null) {
        break missingId;
      }

      // Host and port are two separate EditText lookups; each must exist on its own for the
      // binding to be built.
      id = R.id.edit_proxy_host;
      EditText editProxyHost = ViewBindings.findChildViewById(rootView, id);
      if (editProxyHost == null) {
        break missingId;
      }

      id = R.id.edit_proxy_port;
      EditText editProxyPort = ViewBindings.findChildViewById(rootView, id);
      if (editProxyPort == null) {
        break missingId;
      }

      // The switch is checked last. If it alone is missing, all four earlier views have resolved,
      // and the error names switch_proxy_enabled.
      id = R.id.switch_proxy_enabled;
      SwitchCompat switchProxyEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchProxyEnabled == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ScrollView. A root of any other type throws
      // ClassCastException here.
      return new DialogHttpProxyBinding((ScrollView) rootView, btnProxyCancel, btnProxySave,
          editProxyHost, editProxyPort, switchProxyEnabled);
    }
    // Only reachable via a break inside the block; a successful pass returns before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
