/*
 * Wraps the fragment_login_types3 layout so callers reach its twelve child views through final
 * fields instead of repeated lookups. Callers either inflate the layout with inflate(), which
 * always ends in bind(), or pass an already inflated tree straight to bind(). bind() searches the
 * tree once per id in a fixed order. It calls the private constructor only when every lookup has
 * succeeded, so a built instance never holds a null field. The root stored in rootView is the same
 * view that was given to bind(), and getRoot() hands back that instance.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for fragment_login_types3. bind() looks up its 12 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FragmentLoginTypes3Binding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot(), which returns this exact instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agree1;

  @NonNull
  public final TextView agree2;

  @NonNull
  public final TextView agree4;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView checkboxImage;

  /**
   * Declared as plain View, so callers get only View methods here, and bind() checks no narrower
   * class for it.
   */
  @NonNull
  public final View loadingPhone;

  @NonNull
  public final View loadingQQ;

  @NonNull
  public final View loadingWx;

  @NonNull
  public final View logo;

  @NonNull
  public final View typePhone;

  @NonNull
  public final View typeQQ;

  @NonNull
  public final View typeWechat;

  /**
   * Private, so every instance comes out of bind() with all twelve lookups already checked; the
   * parameter order must match the call at the end of bind().
   */
  private FragmentLoginTypes3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView agree1,
      @NonNull TextView agree2, @NonNull TextView agree4, @NonNull CheckBox checkbox,
      @NonNull ImageView checkboxImage, @NonNull View loadingPhone, @NonNull View loadingQQ,
      @NonNull View loadingWx, @NonNull View logo, @NonNull View typePhone, @NonNull View typeQQ,
      @NonNull View typeWechat) {
    this.rootView = rootView;
    this.agree1 = agree1;
    this.agree2 = agree2;
    this.agree4 = agree4;
    this.checkbox = checkbox;
    this.checkboxImage = checkboxImage;
    this.loadingPhone = loadingPhone;
    this.loadingQQ = loadingQQ;
    this.loadingWx = loadingWx;
    this.logo = logo;
    this.typePhone = typePhone;
    this.typeQQ = typeQQ;
    this.typeWechat = typeWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginTypes3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root takes no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginTypes3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_login_types3, parent, false);
    // A true flag with a null parent fails here with NullPointerException, so attaching needs a
    // real parent. Inflating with attachToRoot true would return the parent rather than the layout
    // root, so the view is added by hand and the layout root itself goes to bind().
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginTypes3Binding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.agree1;
      // The result is cast to the local's type, so a view with this id but another class fails
      // here with ClassCastException before the null check.
      TextView agree1 = ViewBindings.findChildViewById(rootView, id);
      if (agree1 == null) {
        break missingId;
      }

      // Lookups run in field order, and that order decides which id is reported when several are
      // absent: if agree2 and checkbox are both missing, only agree2 is named.
      id = R.id.agree2;
      TextView agree2 = ViewBindings.findChildViewById(rootView, id);
      if (agree2 == null) {
        break missingId;
      }

      id = R.id.agree4;
      TextView agree4 = ViewBindings.findChildViewById(rootView, id);
      if (agree4 == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxImage;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) {
        break missingId;
      }

      id = R.id.loadingPhone;
      View loadingPhone = ViewBindings.findChildViewById(rootView, id);
      if (loadingPhone == null) {
        break missingId;
      }

      id = R.id.loadingQQ;
      View loadingQQ = ViewBindings.findChildViewById(rootView, id);
      if (loadingQQ == null) {
        break missingId;
      }

      id = R.id.loadingWx;
      View loadingWx = ViewBindings.findChildViewById(rootView, id);
      if (loadingWx == null) {
        break missingId;
      }

      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.typePhone;
      View typePhone = ViewBindings.findChildViewById(rootView, id);
      if (typePhone == null) {
        break missingId;
      }

      id = R.id.typeQQ;
      View typeQQ = ViewBindings.findChildViewById(rootView, id);
      if (typeQQ == null) {
        break missingId;
      }

      id = R.id.typeWechat;
      View typeWechat = ViewBindings.findChildViewById(rootView, id);
      if (typeWechat == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentLoginTypes3Binding((ConstraintLayout) rootView, agree1, agree2, agree4,
          checkbox, checkboxImage, loadingPhone, loadingQQ, loadingWx, logo, typePhone, typeQQ,
          typeWechat);
    }
    // getResourceName yields the package:type/entry form, so a missing agree4 is reported under a
    // name ending in id/agree4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
