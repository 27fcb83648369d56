/*
 * Wraps the activity_g_s_y_video_player_browser layout, whose root is a LinearLayout holding one
 * StandardGSYVideoPlayer found under gsy_vv, so callers reach both views through typed fields
 * instead of repeated lookups. Both inflate overloads funnel into bind, which does the lookup and
 * then either builds the holder or throws when the player view is absent.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityGSYVideoPlayerBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardGSYVideoPlayer gsyVv;

  private ActivityGSYVideoPlayerBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull StandardGSYVideoPlayer gsyVv) {
    this.rootView = rootView;
    this.gsyVv = gsyVv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGSYVideoPlayerBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGSYVideoPlayerBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can give the new root layout
    // params that match that parent. Attachment is done separately below, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_g_s_y_video_player_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGSYVideoPlayerBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gsy_vv;
      StandardGSYVideoPlayer gsyVv = ViewBindings.findChildViewById(rootView, id);
      if (gsyVv == null) {
        break missingId;
      }

      return new ActivityGSYVideoPlayerBrowserBinding((LinearLayout) rootView, gsyVv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
