/*
 * Binds the views of the activity_suggestions_detail layout to typed, final fields, including
 * custom and library view classes such as NoScrollGridView, MaterialRippleLayout,
 * SmartRefreshLayout and NestedScrollView. Callers either use an inflate overload, which inflates
 * the layout and hands its root to bind, or call bind directly on an inflated view. bind finds
 * each required child by id in a fixed order and constructs the binding only if all of them are
 * present; the first missing id ends in a NullPointerException that names it. The root must be a
 * LinearLayout and is exposed twice, through getRoot and through the repairddetailactivityoutside
 * field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.views.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 意见反馈详情界面
 */
public final class ActivitySuggestionsDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept for getRoot. It is the very object also stored in
   * repairddetailactivityoutside, so the two are interchangeable.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and non-null once a binding exists, since bind throws before
   * construction if any lookup fails. This field requires the view with its id to be a
   * NoScrollGridView or a subclass.
   */
  @NonNull
  public final NoScrollGridView gridviewcomplaintimages;

  @NonNull
  public final RelativeLayout layoutcomplaintimages;

  @NonNull
  public final RelativeLayout layoutphonerightinfeedbackdetail;

  @NonNull
  public final RelativeLayout layoutrepaircagetorytop;

  /**
   * Declared as MaterialRippleLayout, so the layout must use that library class for this id; a
   * plain RelativeLayout would throw ClassCastException in bind.
   */
  @NonNull
  public final MaterialRippleLayout layoutrepaircategortopsuggestions;

  /**
   * Declared as the AndroidX NestedScrollView, so the view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final NestedScrollView nestedScrollViewinsuggestions;

  /**
   * Declared as SmartRefreshLayout. As with the other library-typed fields, its class in the
   * layout has to match, or bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshlayoutinsuggestionsdetail;

  /**
   * Not found by id: bind fills it with the root view itself, so it references the same
   * LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout repairddetailactivityoutside;

  @NonNull
  public final TextView textsuggestioncategorydetail;

  @NonNull
  public final TextView textsuggestioncontentintroduction;

  @NonNull
  public final TextView textviewcomplaintimagesdes;

  @NonNull
  public final TextView textviewhelpcomplaintimages;

  @NonNull
  public final TextView textviewsuggestioncategorybottom;

  @NonNull
  public final TextView textviewsuggestioncategorybottomdes;

  @NonNull
  public final TextView textviewsuggestioncontentbottom;

  @NonNull
  public final TextView textviewsuggestioncontentbottomdes;

  @NonNull
  public final TextView textviewsuggestionpersonname;

  @NonNull
  public final TextView textviewsuggestionpersonnamedes;

  @NonNull
  public final TextView textviewsuggestionsroomcode;

  @NonNull
  public final TextView textviewsuggestionsroomdes;

  @NonNull
  public final TextView textviewsuggestionsstate;

  @NonNull
  public final TextView textviewsuggestiontime;

  @NonNull
  public final TextView textviewsuggestiontimedes;

  @NonNull
  public final TextView textviewsuggestphone;

  @NonNull
  public final TextView textviewsuggestphonedes;

  /**
   * Private, so bind is the only creator. Every argument has already passed a null check, apart
   * from the root, which comes straight from bind's parameter.
   */
  private ActivitySuggestionsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollGridView gridviewcomplaintimages,
      @NonNull RelativeLayout layoutcomplaintimages,
      @NonNull RelativeLayout layoutphonerightinfeedbackdetail,
      @NonNull RelativeLayout layoutrepaircagetorytop,
      @NonNull MaterialRippleLayout layoutrepaircategortopsuggestions,
      @NonNull NestedScrollView nestedScrollViewinsuggestions,
      @NonNull SmartRefreshLayout refreshlayoutinsuggestionsdetail,
      @NonNull LinearLayout repairddetailactivityoutside,
      @NonNull TextView textsuggestioncategorydetail,
      @NonNull TextView textsuggestioncontentintroduction,
      @NonNull TextView textviewcomplaintimagesdes,
      @NonNull TextView textviewhelpcomplaintimages,
      @NonNull TextView textviewsuggestioncategorybottom,
      @NonNull TextView textviewsuggestioncategorybottomdes,
      @NonNull TextView textviewsuggestioncontentbottom,
      @NonNull TextView textviewsuggestioncontentbottomdes,
      @NonNull TextView textviewsuggestionpersonname,
      @NonNull TextView textviewsuggestionpersonnamedes,
      @NonNull TextView textviewsuggestionsroomcode,
      @NonNull TextView textviewsuggestionsroomdes,
      @NonNull TextView textviewsuggestionsstate,
      @NonNull TextView textviewsuggestiontime,
      @NonNull TextView textviewsuggestiontimedes, @NonNull TextView textviewsuggestphone,
      @NonNull TextView textviewsuggestphonedes) {
    this.rootView = rootView;
    this.gridviewcomplaintimages = gridviewcomplaintimages;
    this.layoutcomplaintimages = layoutcomplaintimages;
    this.layoutphonerightinfeedbackdetail = layoutphonerightinfeedbackdetail;
    this.layoutrepaircagetorytop = layoutrepaircagetorytop;
    this.layoutrepaircategortopsuggestions = layoutrepaircategortopsuggestions;
    this.nestedScrollViewinsuggestions = nestedScrollViewinsuggestions;
    this.refreshlayoutinsuggestionsdetail = refreshlayoutinsuggestionsdetail;
    this.repairddetailactivityoutside = repairddetailactivityoutside;
    this.textsuggestioncategorydetail = textsuggestioncategorydetail;
    this.textsuggestioncontentintroduction = textsuggestioncontentintroduction;
    this.textviewcomplaintimagesdes = textviewcomplaintimagesdes;
    this.textviewhelpcomplaintimages = textviewhelpcomplaintimages;
    this.textviewsuggestioncategorybottom = textviewsuggestioncategorybottom;
    this.textviewsuggestioncategorybottomdes = textviewsuggestioncategorybottomdes;
    this.textviewsuggestioncontentbottom = textviewsuggestioncontentbottom;
    this.textviewsuggestioncontentbottomdes = textviewsuggestioncontentbottomdes;
    this.textviewsuggestionpersonname = textviewsuggestionpersonname;
    this.textviewsuggestionpersonnamedes = textviewsuggestionpersonnamedes;
    this.textviewsuggestionsroomcode = textviewsuggestionsroomcode;
    this.textviewsuggestionsroomdes = textviewsuggestionsroomdes;
    this.textviewsuggestionsstate = textviewsuggestionsstate;
    this.textviewsuggestiontime = textviewsuggestiontime;
    this.textviewsuggestiontimedes = textviewsuggestiontimedes;
    this.textviewsuggestphone = textviewsuggestphone;
    this.textviewsuggestphonedes = textviewsuggestphonedes;
  }

  /**
   * Returns the root stored at construction, which is identical to repairddetailactivityoutside.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is free-standing and its
   * placement is left to the caller.
   */
  @NonNull
  public static ActivitySuggestionsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_suggestions_detail and binds it. A non-null parent only supplies
   * LayoutParams for the root, unless attachToParent also asks for the root to be added to it.
   */
  @NonNull
  public static ActivitySuggestionsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_suggestions_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an inflated view. The view must be a LinearLayout containing every id checked below,
   * each of the declared class; otherwise a NullPointerException or ClassCastException is thrown
   * and no binding is made.
   */
  @NonNull
  public static ActivitySuggestionsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a null result followed by break leaves id naming the
    // view that was not found. For example, if layoutcomplaintimages is missing, the grid view
    // lookup succeeds, id becomes R.id.layoutcomplaintimages, that lookup returns null, and the
    // error names that id; the remaining lookups never run.
    missingId: {
      id = R.id.gridviewcomplaintimages;
      // findChildViewById searches below the root and returns the match typed to the variable, so
      // a view of a different class throws ClassCastException here rather than yielding null.
      NoScrollGridView gridviewcomplaintimages = ViewBindings.findChildViewById(rootView, id);
      if (gridviewcomplaintimages == null) {
        break missingId;
      }

      id = R.id.layoutcomplaintimages;
      RelativeLayout layoutcomplaintimages = ViewBindings.findChildViewById(rootView, id);
      if (layoutcomplaintimages == null) {
        break missingId;
      }

      id = R.id.layoutphonerightinfeedbackdetail;
      RelativeLayout layoutphonerightinfeedbackdetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutphonerightinfeedbackdetail == null) {
        break missingId;
      }

      id = R.id.layoutrepaircagetorytop;
      RelativeLayout layoutrepaircagetorytop = ViewBindings.findChildViewById(rootView, id);
      if (layoutrepaircagetorytop == null) {
        break missingId;
      }

      id = R.id.layoutrepaircategortopsuggestions;
      MaterialRippleLayout layoutrepaircategortopsuggestions = ViewBindings.findChildViewById(rootView, id);
      if (layoutrepaircategortopsuggestions == null) {
        break missingId;
      }

      id = R.id.nested_scroll_viewinsuggestions;
      NestedScrollView nestedScrollViewinsuggestions = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewinsuggestions == null) {
        break missingId;
      }

      id = R.id.refreshlayoutinsuggestionsdetail;
      SmartRefreshLayout refreshlayoutinsuggestionsdetail = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayoutinsuggestionsdetail == null) {
        break missingId;
      }

      // The root fills this field directly, with no lookup or null check, because
      // findChildViewById looks only among the root's children and could not return the root
      // itself. id keeps the previous step's value, which does no harm: that lookup already
      // succeeded, and the next step overwrites id.
      LinearLayout repairddetailactivityoutside = (LinearLayout) rootView;

      id = R.id.textsuggestioncategorydetail;
      TextView textsuggestioncategorydetail = ViewBindings.findChildViewById(rootView, id);
      if (textsuggestioncategorydetail == null) {
        break missingId;
      }

      id = R.id.textsuggestioncontentintroduction;
      TextView textsuggestioncontentintroduction = ViewBindings.findChildViewById(rootView, id);
      if (textsuggestioncontentintroduction == null) {
        break missingId;
      }

      id = R.id.textviewcomplaintimagesdes;
      TextView textviewcomplaintimagesdes = ViewBindings.findChildViewById(rootView, id);
      if (textviewcomplaintimagesdes == null) {
        break missingId;
      }

      id = R.id.textviewhelpcomplaintimages;
      TextView textviewhelpcomplaintimages = ViewBindings.findChildViewById(rootView, id);
      if (textviewhelpcomplaintimages == null) {
        break missingId;
      }

      id = R.id.textviewsuggestioncategorybottom;
      TextView textviewsuggestioncategorybottom = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestioncategorybottom == null) {
        break missingId;
      }

      id = R.id.textviewsuggestioncategorybottomdes;
      TextView textviewsuggestioncategorybottomdes = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestioncategorybottomdes == null) {
        break missingId;
      }

      id = R.id.textviewsuggestioncontentbottom;
      TextView textviewsuggestioncontentbottom = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestioncontentbottom == null) {
        break missingId;
      }

      id = R.id.textviewsuggestioncontentbottomdes;
      TextView textviewsuggestioncontentbottomdes = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestioncontentbottomdes == null) {
        break missingId;
      }

      id = R.id.textviewsuggestionpersonname;
      TextView textviewsuggestionpersonname = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestionpersonname == null) {
        break missingId;
      }

      id = R.id.textviewsuggestionpersonnamedes;
      TextView textviewsuggestionpersonnamedes = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestionpersonnamedes == null) {
        break missingId;
      }

      id = R.id.textviewsuggestionsroomcode;
      TextView textviewsuggestionsroomcode = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestionsroomcode == null) {
        break missingId;
      }

      id = R.id.textviewsuggestionsroomdes;
      TextView textviewsuggestionsroomdes = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestionsroomdes == null) {
        break missingId;
      }

      id = R.id.textviewsuggestionsstate;
      TextView textviewsuggestionsstate = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestionsstate == null) {
        break missingId;
      }

      id = R.id.textviewsuggestiontime;
      TextView textviewsuggestiontime = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestiontime == null) {
        break missingId;
      }

      id = R.id.textviewsuggestiontimedes;
      TextView textviewsuggestiontimedes = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestiontimedes == null) {
        break missingId;
      }

      id = R.id.textviewsuggestphone;
      TextView textviewsuggestphone = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestphone == null) {
        break missingId;
      }

      id = R.id.textviewsuggestphonedes;
      TextView textviewsuggestphonedes = ViewBindings.findChildViewById(rootView, id);
      if (textviewsuggestphonedes == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. If rootView were not a LinearLayout, the cast at
      // the repairddetailactivityoutside step would already have thrown, so this cast cannot fail.
      return new ActivitySuggestionsDetailBinding((LinearLayout) rootView,
          gridviewcomplaintimages, layoutcomplaintimages, layoutphonerightinfeedbackdetail,
          layoutrepaircagetorytop, layoutrepaircategortopsuggestions,
          nestedScrollViewinsuggestions, refreshlayoutinsuggestionsdetail, repairddetailactivityoutside,
          textsuggestioncategorydetail, textsuggestioncontentintroduction,
          textviewcomplaintimagesdes, textviewhelpcomplaintimages, textviewsuggestioncategorybottom,
          textviewsuggestioncategorybottomdes, textviewsuggestioncontentbottom,
          textviewsuggestioncontentbottomdes, textviewsuggestionpersonname,
          textviewsuggestionpersonnamedes, textviewsuggestionsroomcode, textviewsuggestionsroomdes,
          textviewsuggestionsstate, textviewsuggestiontime, textviewsuggestiontimedes,
          textviewsuggestphone, textviewsuggestphonedes);
    }
    // Only reached by a break. getResourceName converts the numeric id into its package:type/entry
    // name, so the message identifies which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path. For the example traced above, the message would end in
    // id/layoutcomplaintimages.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
