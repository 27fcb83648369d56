/*
 * Binds the views of the activity_setting layout to typed, final fields, so callers can reach them
 * without repeated lookups. Callers either use an inflate overload, which inflates the layout and
 * passes its root to bind, or call bind directly on a view that is already inflated. bind looks up
 * each required child by id in a fixed order and builds the binding only when all of them are
 * found. The first absent id stops the process with a NullPointerException that names that
 * resource. The root must be a LinearLayout, because bind casts it to that type before
 * construction.
 */
package com.mimerel.propertyred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimerel.propertyred.R;

/**
 * 设置页面
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, and the same object passed to bind. bind casts it to
   * LinearLayout, so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null once an instance exists, because bind throws
   * before the constructor runs if any lookup comes back null. Callers can use these fields
   * without null checks.
   */
  @NonNull
  public final ImageView imageViewSetNotification;

  @NonNull
  public final ImageView imagesdkcode;

  @NonNull
  public final ImageView imagesdkcodehandler;

  @NonNull
  public final ImageView imageviewabout;

  /**
   * 检查版本
   */
  @NonNull
  public final ImageView imageviewcheckversion;

  @NonNull
  public final ImageView imageviewclean;

  @NonNull
  public final ImageView imageviewpushmessage;

  @NonNull
  public final ImageView imageviewsetdetail;

  @NonNull
  public final ImageView imageviewsetnotificationhandler;

  @NonNull
  public final ImageView imageviewsettbsdebug;

  @NonNull
  public final ImageView imageviewupdatedian;

  @NonNull
  public final RelativeLayout layoutSetNotification;

  @NonNull
  public final RelativeLayout layoutSetNotificationHandler;

  @NonNull
  public final RelativeLayout layoutcheckversion;

  /**
   * 登出
   */
  @NonNull
  public final Button layoutloginout;

  @NonNull
  public final RelativeLayout layoutsetdetail;

  @NonNull
  public final RelativeLayout layoutsettbsdebug;

  @NonNull
  public final TextView layouttbsdoor;

  /**
   * 关于我们
   */
  @NonNull
  public final RelativeLayout rlAboutMe;

  @NonNull
  public final RelativeLayout rlCleanCache;

  /**
   * 推送消息
   */
  @NonNull
  public final RelativeLayout rlPushMessage;

  @NonNull
  public final TextView textViewCacheContent;

  @NonNull
  public final TextView textViewSDKCodeHandler;

  @NonNull
  public final TextView textViewSDKcode;

  @NonNull
  public final TextView textviewpushmessagecontent;

  @NonNull
  public final TextView textviewupdatecont;

  /**
   * Private, so bind is the only way to create a binding, which keeps the non-null guarantee on
   * every field. It only stores references and does no checking of its own.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewSetNotification, @NonNull ImageView imagesdkcode,
      @NonNull ImageView imagesdkcodehandler, @NonNull ImageView imageviewabout,
      @NonNull ImageView imageviewcheckversion, @NonNull ImageView imageviewclean,
      @NonNull ImageView imageviewpushmessage, @NonNull ImageView imageviewsetdetail,
      @NonNull ImageView imageviewsetnotificationhandler, @NonNull ImageView imageviewsettbsdebug,
      @NonNull ImageView imageviewupdatedian, @NonNull RelativeLayout layoutSetNotification,
      @NonNull RelativeLayout layoutSetNotificationHandler, @NonNull RelativeLayout layoutcheckversion,
      @NonNull Button layoutloginout, @NonNull RelativeLayout layoutsetdetail,
      @NonNull RelativeLayout layoutsettbsdebug, @NonNull TextView layouttbsdoor,
      @NonNull RelativeLayout rlAboutMe, @NonNull RelativeLayout rlCleanCache,
      @NonNull RelativeLayout rlPushMessage, @NonNull TextView textViewCacheContent,
      @NonNull TextView textViewSDKCodeHandler, @NonNull TextView textViewSDKcode,
      @NonNull TextView textviewpushmessagecontent, @NonNull TextView textviewupdatecont) {
    this.rootView = rootView;
    this.imageViewSetNotification = imageViewSetNotification;
    this.imagesdkcode = imagesdkcode;
    this.imagesdkcodehandler = imagesdkcodehandler;
    this.imageviewabout = imageviewabout;
    this.imageviewcheckversion = imageviewcheckversion;
    this.imageviewclean = imageviewclean;
    this.imageviewpushmessage = imageviewpushmessage;
    this.imageviewsetdetail = imageviewsetdetail;
    this.imageviewsetnotificationhandler = imageviewsetnotificationhandler;
    this.imageviewsettbsdebug = imageviewsettbsdebug;
    this.imageviewupdatedian = imageviewupdatedian;
    this.layoutSetNotification = layoutSetNotification;
    this.layoutSetNotificationHandler = layoutSetNotificationHandler;
    this.layoutcheckversion = layoutcheckversion;
    this.layoutloginout = layoutloginout;
    this.layoutsetdetail = layoutsetdetail;
    this.layoutsettbsdebug = layoutsettbsdebug;
    this.layouttbsdoor = layouttbsdoor;
    this.rlAboutMe = rlAboutMe;
    this.rlCleanCache = rlCleanCache;
    this.rlPushMessage = rlPushMessage;
    this.textViewCacheContent = textViewCacheContent;
    this.textViewSDKCodeHandler = textViewSDKCodeHandler;
    this.textViewSDKcode = textViewSDKcode;
    this.textviewpushmessagecontent = textviewpushmessagecontent;
    this.textviewupdatecont = textviewupdatecont;
  }

  /**
   * Returns the root held since construction rather than doing a fresh lookup, so the same
   * LinearLayout comes back on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the returned root free-standing for the
   * caller to place.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the activity_setting layout and binds it. When a parent is given, it supplies
   * LayoutParams for the root, and attachToParent decides whether the root is also added to it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so that it returns the layout root itself, not the
    // parent; the root is the view bind needs. If attachment is asked for, it is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already-inflated view. The view must be a LinearLayout whose descendants include
   * every id looked up below, each of the declared class; otherwise a NullPointerException or
   * ClassCastException is thrown.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and break leaves
    // this block, id still holds the id of the missing view. For example, if imagesdkcode is
    // absent, the first lookup succeeds, id becomes R.id.imagesdkcode, the second lookup returns
    // null, and the error below names that resource; the later ids are never checked.
    missingId: {
      id = R.id.imageView_set_notification;
      // findChildViewById searches the root's descendants and returns the match typed to the
      // variable. A view with this id but another class throws ClassCastException at this
      // assignment instead of taking the null path.
      ImageView imageViewSetNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSetNotification == null) {
        break missingId;
      }

      id = R.id.imagesdkcode;
      ImageView imagesdkcode = ViewBindings.findChildViewById(rootView, id);
      if (imagesdkcode == null) {
        break missingId;
      }

      id = R.id.imagesdkcodehandler;
      ImageView imagesdkcodehandler = ViewBindings.findChildViewById(rootView, id);
      if (imagesdkcodehandler == null) {
        break missingId;
      }

      id = R.id.imageviewabout;
      ImageView imageviewabout = ViewBindings.findChildViewById(rootView, id);
      if (imageviewabout == null) {
        break missingId;
      }

      id = R.id.imageviewcheckversion;
      ImageView imageviewcheckversion = ViewBindings.findChildViewById(rootView, id);
      if (imageviewcheckversion == null) {
        break missingId;
      }

      id = R.id.imageviewclean;
      ImageView imageviewclean = ViewBindings.findChildViewById(rootView, id);
      if (imageviewclean == null) {
        break missingId;
      }

      id = R.id.imageviewpushmessage;
      ImageView imageviewpushmessage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewpushmessage == null) {
        break missingId;
      }

      id = R.id.imageviewsetdetail;
      ImageView imageviewsetdetail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewsetdetail == null) {
        break missingId;
      }

      id = R.id.imageviewsetnotificationhandler;
      ImageView imageviewsetnotificationhandler = ViewBindings.findChildViewById(rootView, id);
      if (imageviewsetnotificationhandler == null) {
        break missingId;
      }

      id = R.id.imageviewsettbsdebug;
      ImageView imageviewsettbsdebug = ViewBindings.findChildViewById(rootView, id);
      if (imageviewsettbsdebug == null) {
        break missingId;
      }

      id = R.id.imageviewupdatedian;
      ImageView imageviewupdatedian = ViewBindings.findChildViewById(rootView, id);
      if (imageviewupdatedian == null) {
        break missingId;
      }

      id = R.id.layout_set_notification;
      RelativeLayout layoutSetNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetNotification == null) {
        break missingId;
      }

      id = R.id.layout_set_notification_handler;
      RelativeLayout layoutSetNotificationHandler = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetNotificationHandler == null) {
        break missingId;
      }

      id = R.id.layoutcheckversion;
      RelativeLayout layoutcheckversion = ViewBindings.findChildViewById(rootView, id);
      if (layoutcheckversion == null) {
        break missingId;
      }

      // This id must resolve to a Button, unlike the RelativeLayout found under the neighbouring
      // layout ids; a RelativeLayout here would throw ClassCastException.
      id = R.id.layoutloginout;
      Button layoutloginout = ViewBindings.findChildViewById(rootView, id);
      if (layoutloginout == null) {
        break missingId;
      }

      id = R.id.layoutsetdetail;
      RelativeLayout layoutsetdetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutsetdetail == null) {
        break missingId;
      }

      id = R.id.layoutsettbsdebug;
      RelativeLayout layoutsettbsdebug = ViewBindings.findChildViewById(rootView, id);
      if (layoutsettbsdebug == null) {
        break missingId;
      }

      id = R.id.layouttbsdoor;
      TextView layouttbsdoor = ViewBindings.findChildViewById(rootView, id);
      if (layouttbsdoor == null) {
        break missingId;
      }

      id = R.id.rl_about_me;
      RelativeLayout rlAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutMe == null) {
        break missingId;
      }

      id = R.id.rl_clean_cache;
      RelativeLayout rlCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (rlCleanCache == null) {
        break missingId;
      }

      id = R.id.rl_push_message;
      RelativeLayout rlPushMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlPushMessage == null) {
        break missingId;
      }

      id = R.id.textViewCacheContent;
      TextView textViewCacheContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewCacheContent == null) {
        break missingId;
      }

      id = R.id.textViewSDKCodeHandler;
      TextView textViewSDKCodeHandler = ViewBindings.findChildViewById(rootView, id);
      if (textViewSDKCodeHandler == null) {
        break missingId;
      }

      id = R.id.textViewSDKcode;
      TextView textViewSDKcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewSDKcode == null) {
        break missingId;
      }

      id = R.id.textviewpushmessagecontent;
      TextView textviewpushmessagecontent = ViewBindings.findChildViewById(rootView, id);
      if (textviewpushmessagecontent == null) {
        break missingId;
      }

      id = R.id.textviewupdatecont;
      TextView textviewupdatecont = ViewBindings.findChildViewById(rootView, id);
      if (textviewupdatecont == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The cast of rootView to LinearLayout is the
      // last check before construction.
      return new ActivitySettingBinding((LinearLayout) rootView, imageViewSetNotification,
          imagesdkcode, imagesdkcodehandler, imageviewabout, imageviewcheckversion, imageviewclean,
          imageviewpushmessage, imageviewsetdetail, imageviewsetnotificationhandler,
          imageviewsettbsdebug, imageviewupdatedian, layoutSetNotification,
          layoutSetNotificationHandler, layoutcheckversion, layoutloginout, layoutsetdetail,
          layoutsettbsdebug, layouttbsdoor, rlAboutMe, rlCleanCache, rlPushMessage,
          textViewCacheContent, textViewSDKCodeHandler, textViewSDKcode, textviewpushmessagecontent,
          textviewupdatecont);
    }
    // Only reached after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message identifies the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case. For the case traced above, the exception message would
    // end in id/imagesdkcode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
