/*
 * Gives typed access to the required child views of the activity_login_register_phone_v2 layout,
 * so callers read fields instead of calling findViewById. An instance comes from inflate, which
 * inflates the layout and passes the result to bind, or from bind called directly on a view that
 * is already inflated. bind looks up each listed child by ID and then builds the object through
 * the private constructor, or throws and names the first ID it could not find. Fields are set once
 * and never change afterwards.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ActivityLoginRegisterPhoneV2Binding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind passes the same object for the public root
   * field too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agree1;

  @NonNull
  public final TextView agree2;

  @NonNull
  public final TextView agree3;

  @NonNull
  public final TextView agree4;

  @NonNull
  public final TextView agree5;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout cardView;

  /**
   * Typed as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View checkbox;

  @NonNull
  public final ImageView checkboxImage;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ConstraintLayout layBottom;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ProgressBar loading;

  /**
   * Same instance as rootView; bind casts the top view for it rather than searching.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView typeTip;

  @NonNull
  public final TextView typeView;

  /**
   * Private, so every instance comes through bind, which has already confirmed that each argument
   * is non-null.
   */
  private ActivityLoginRegisterPhoneV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agree1, @NonNull TextView agree2, @NonNull TextView agree3,
      @NonNull TextView agree4, @NonNull TextView agree5, @NonNull ImageView back,
      @NonNull ConstraintLayout cardView, @NonNull View checkbox, @NonNull ImageView checkboxImage,
      @NonNull TextView confirm, @NonNull TextView countdown, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView fitsSys, @NonNull ConstraintLayout layBottom,
      @NonNull View line1, @NonNull View line2, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout root, @NonNull TextView tvGetCode, @NonNull TextView typeTip,
      @NonNull TextView typeView) {
    this.rootView = rootView;
    this.agree1 = agree1;
    this.agree2 = agree2;
    this.agree3 = agree3;
    this.agree4 = agree4;
    this.agree5 = agree5;
    this.back = back;
    this.cardView = cardView;
    this.checkbox = checkbox;
    this.checkboxImage = checkboxImage;
    this.confirm = confirm;
    this.countdown = countdown;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.fitsSys = fitsSys;
    this.layBottom = layBottom;
    this.line1 = line1;
    this.line2 = line2;
    this.loading = loading;
    this.root = root;
    this.tvGetCode = tvGetCode;
    this.typeTip = typeTip;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same top layout on every call, the one bind received.
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegisterPhoneV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegisterPhoneV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply the root's layout
    // params while this method decides on attachment; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_register_phone_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegisterPhoneV2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID below.
    int id;
    // Lookups run in field order, and id is assigned before each one, so after a break it holds
    // the failing ID; for example, if agree1 and agree2 are found but agree3 is not, the message
    // names agree3 and no later view is looked up.
    missingId: {
      id = R.id.agree1;
      // findChildViewById searches every descendant of rootView and returns null when none
      // matches; its generic result is cast on assignment, so a view of another class under this
      // ID throws ClassCastException.
      TextView agree1 = ViewBindings.findChildViewById(rootView, id);
      if (agree1 == null) {
        break missingId;
      }

      id = R.id.agree2;
      TextView agree2 = ViewBindings.findChildViewById(rootView, id);
      if (agree2 == null) {
        break missingId;
      }

      id = R.id.agree3;
      TextView agree3 = ViewBindings.findChildViewById(rootView, id);
      if (agree3 == null) {
        break missingId;
      }

      id = R.id.agree4;
      TextView agree4 = ViewBindings.findChildViewById(rootView, id);
      if (agree4 == null) {
        break missingId;
      }

      id = R.id.agree5;
      TextView agree5 = ViewBindings.findChildViewById(rootView, id);
      if (agree5 == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      View checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxImage;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.layBottom;
      ConstraintLayout layBottom = ViewBindings.findChildViewById(rootView, id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The top view cannot be found by a search below itself, so it is cast directly; this throws
      // ClassCastException if the layout root is not a ConstraintLayout, and id is left unchanged
      // because no lookup happens.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.typeTip;
      TextView typeTip = ViewBindings.findChildViewById(rootView, id);
      if (typeTip == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each argument meets its @NonNull annotation.
      return new ActivityLoginRegisterPhoneV2Binding((ConstraintLayout) rootView, agree1, agree2,
          agree3, agree4, agree5, back, cardView, checkbox, checkboxImage, confirm, countdown,
          etCode, etPhone, fitsSys, layBottom, line1, line2, loading, root, tvGetCode, typeTip,
          typeView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example ending in
    // id/agree3, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
