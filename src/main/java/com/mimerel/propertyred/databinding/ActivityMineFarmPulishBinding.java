/*
 * Builds and holds the views of the activity_mine_farm_pulish layout, a ViewPager and a
 * MagicIndicator under a LinearLayout root. Either inflate overload turns the layout into a view
 * tree and passes it to bind. bind looks the two views up by id and keeps the three references in
 * final fields, or throws if either view is absent.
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
import androidx.viewpager.widget.ViewPager;

import com.mimerel.propertyred.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMineFarmPulishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager idViewpagerinfarm;

  @NonNull
  public final MagicIndicator magicIndicatorinfarm;

  private ActivityMineFarmPulishBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager idViewpagerinfarm, @NonNull MagicIndicator magicIndicatorinfarm) {
    this.rootView = rootView;
    this.idViewpagerinfarm = idViewpagerinfarm;
    this.magicIndicatorinfarm = magicIndicatorinfarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineFarmPulishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFarmPulishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and addView runs separately, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_farm_pulish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineFarmPulishBinding bind(@NonNull View rootView) {
    int id;
    // The ViewPager is searched first. If both views are missing, the exception names
    // id_viewpagerinfarm, because the block exits at the first null.
    missingId: {
      id = R.id.id_viewpagerinfarm;
      ViewPager idViewpagerinfarm = ViewBindings.findChildViewById(rootView, id);
      if (idViewpagerinfarm == null) {
        break missingId;
      }

      id = R.id.magic_indicatorinfarm;
      MagicIndicator magicIndicatorinfarm = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorinfarm == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed, so a non-LinearLayout root with both views
      // present throws ClassCastException here, not NullPointerException.
      return new ActivityMineFarmPulishBinding((LinearLayout) rootView, idViewpagerinfarm,
          magicIndicatorinfarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
