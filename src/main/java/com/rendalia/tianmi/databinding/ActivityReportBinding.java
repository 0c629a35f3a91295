/*
 * Binds the activity_report layout and keeps all its views in final fields. These are four picture
 * slots, each paired with a close view, six type entries, each made of a container, an image and a
 * text, and three standalone text views. inflate() builds the tree and passes its root to bind(),
 * which checks the views one at a time in field order and is the only caller of the private
 * constructor. A binding therefore either holds all 29 views from one tree or is never created.
 * Instances share nothing and their fields never change.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_report. bind() looks up its 29 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * confirm, limit and reason are TextViews, so callers can set text on them directly.
   */
  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView limit;

  /**
   * picture1 to picture4 each have a matching pictureNClose. bind() requires both views of every
   * pair, so a layout that drops one close view fails even if its picture is present.
   */
  @NonNull
  public final ImageView picture1;

  @NonNull
  public final ImageView picture1Close;

  @NonNull
  public final ImageView picture2;

  @NonNull
  public final ImageView picture2Close;

  @NonNull
  public final ImageView picture3;

  @NonNull
  public final ImageView picture3Close;

  @NonNull
  public final ImageView picture4;

  @NonNull
  public final ImageView picture4Close;

  @NonNull
  public final TextView reason;

  /**
   * type1 to type6 are plain Views, while their Image and Text partners are ImageView and
   * TextView. Only the partners expose image and text setters without a cast.
   */
  @NonNull
  public final View type1;

  @NonNull
  public final ImageView type1Image;

  @NonNull
  public final TextView type1Text;

  @NonNull
  public final View type2;

  @NonNull
  public final ImageView type2Image;

  @NonNull
  public final TextView type2Text;

  @NonNull
  public final View type3;

  @NonNull
  public final ImageView type3Image;

  @NonNull
  public final TextView type3Text;

  @NonNull
  public final View type4;

  @NonNull
  public final ImageView type4Image;

  @NonNull
  public final TextView type4Text;

  @NonNull
  public final View type5;

  @NonNull
  public final ImageView type5Image;

  @NonNull
  public final TextView type5Text;

  @NonNull
  public final View type6;

  @NonNull
  public final ImageView type6Image;

  @NonNull
  public final TextView type6Text;

  /**
   * With thirty parameters of repeating types, argument order is the only thing tying each view to
   * its field. bind() passes them in the order they are declared here, and a swap of two
   * same-typed arguments would still compile.
   */
  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull TextView limit, @NonNull ImageView picture1, @NonNull ImageView picture1Close,
      @NonNull ImageView picture2, @NonNull ImageView picture2Close, @NonNull ImageView picture3,
      @NonNull ImageView picture3Close, @NonNull ImageView picture4,
      @NonNull ImageView picture4Close, @NonNull TextView reason, @NonNull View type1,
      @NonNull ImageView type1Image, @NonNull TextView type1Text, @NonNull View type2,
      @NonNull ImageView type2Image, @NonNull TextView type2Text, @NonNull View type3,
      @NonNull ImageView type3Image, @NonNull TextView type3Text, @NonNull View type4,
      @NonNull ImageView type4Image, @NonNull TextView type4Text, @NonNull View type5,
      @NonNull ImageView type5Image, @NonNull TextView type5Text, @NonNull View type6,
      @NonNull ImageView type6Image, @NonNull TextView type6Text) {
    // These are plain assignments, so construction touches no view and has no effect on the tree.
    this.rootView = rootView;
    this.confirm = confirm;
    this.limit = limit;
    this.picture1 = picture1;
    this.picture1Close = picture1Close;
    this.picture2 = picture2;
    this.picture2Close = picture2Close;
    this.picture3 = picture3;
    this.picture3Close = picture3Close;
    this.picture4 = picture4;
    this.picture4Close = picture4Close;
    this.reason = reason;
    this.type1 = type1;
    this.type1Image = type1Image;
    this.type1Text = type1Text;
    this.type2 = type2;
    this.type2Image = type2Image;
    this.type2Text = type2Text;
    this.type3 = type3;
    this.type3Image = type3Image;
    this.type3Text = type3Text;
    this.type4 = type4;
    this.type4Image = type4Image;
    this.type4Text = type4Text;
    this.type5 = type5;
    this.type5Image = type5Image;
    this.type5Text = type5Text;
    this.type6 = type6;
    this.type6Image = type6Image;
    this.type6Text = type6Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind() received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent and no container LayoutParams, so the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // attachToParent requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // The 29 checks run top to bottom. If picture3Close and type5Text were both absent, the block
    // would stop at picture3Close, the 8th check, and type5Text would never be searched for.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      // Each lookup is assigned straight to its declared type. A view with this id but an
      // incompatible class therefore fails with ClassCastException instead of being reported as
      // missing.
      id = R.id.picture1;
      ImageView picture1 = ViewBindings.findChildViewById(rootView, id);
      if (picture1 == null) {
        break missingId;
      }

      id = R.id.picture1Close;
      ImageView picture1Close = ViewBindings.findChildViewById(rootView, id);
      if (picture1Close == null) {
        break missingId;
      }

      id = R.id.picture2;
      ImageView picture2 = ViewBindings.findChildViewById(rootView, id);
      if (picture2 == null) {
        break missingId;
      }

      id = R.id.picture2Close;
      ImageView picture2Close = ViewBindings.findChildViewById(rootView, id);
      if (picture2Close == null) {
        break missingId;
      }

      id = R.id.picture3;
      ImageView picture3 = ViewBindings.findChildViewById(rootView, id);
      if (picture3 == null) {
        break missingId;
      }

      id = R.id.picture3Close;
      ImageView picture3Close = ViewBindings.findChildViewById(rootView, id);
      if (picture3Close == null) {
        break missingId;
      }

      id = R.id.picture4;
      ImageView picture4 = ViewBindings.findChildViewById(rootView, id);
      if (picture4 == null) {
        break missingId;
      }

      id = R.id.picture4Close;
      ImageView picture4Close = ViewBindings.findChildViewById(rootView, id);
      if (picture4Close == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      // From here the checks come in triples for each type entry: container first, then image,
      // then text.
      id = R.id.type1;
      View type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type1Image;
      ImageView type1Image = ViewBindings.findChildViewById(rootView, id);
      if (type1Image == null) {
        break missingId;
      }

      id = R.id.type1Text;
      TextView type1Text = ViewBindings.findChildViewById(rootView, id);
      if (type1Text == null) {
        break missingId;
      }

      id = R.id.type2;
      View type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type2Image;
      ImageView type2Image = ViewBindings.findChildViewById(rootView, id);
      if (type2Image == null) {
        break missingId;
      }

      id = R.id.type2Text;
      TextView type2Text = ViewBindings.findChildViewById(rootView, id);
      if (type2Text == null) {
        break missingId;
      }

      id = R.id.type3;
      View type3 = ViewBindings.findChildViewById(rootView, id);
      if (type3 == null) {
        break missingId;
      }

      id = R.id.type3Image;
      ImageView type3Image = ViewBindings.findChildViewById(rootView, id);
      if (type3Image == null) {
        break missingId;
      }

      id = R.id.type3Text;
      TextView type3Text = ViewBindings.findChildViewById(rootView, id);
      if (type3Text == null) {
        break missingId;
      }

      id = R.id.type4;
      View type4 = ViewBindings.findChildViewById(rootView, id);
      if (type4 == null) {
        break missingId;
      }

      id = R.id.type4Image;
      ImageView type4Image = ViewBindings.findChildViewById(rootView, id);
      if (type4Image == null) {
        break missingId;
      }

      id = R.id.type4Text;
      TextView type4Text = ViewBindings.findChildViewById(rootView, id);
      if (type4Text == null) {
        break missingId;
      }

      id = R.id.type5;
      View type5 = ViewBindings.findChildViewById(rootView, id);
      if (type5 == null) {
        break missingId;
      }

      id = R.id.type5Image;
      ImageView type5Image = ViewBindings.findChildViewById(rootView, id);
      if (type5Image == null) {
        break missingId;
      }

      id = R.id.type5Text;
      TextView type5Text = ViewBindings.findChildViewById(rootView, id);
      if (type5Text == null) {
        break missingId;
      }

      id = R.id.type6;
      View type6 = ViewBindings.findChildViewById(rootView, id);
      if (type6 == null) {
        break missingId;
      }

      id = R.id.type6Image;
      ImageView type6Image = ViewBindings.findChildViewById(rootView, id);
      if (type6Image == null) {
        break missingId;
      }

      id = R.id.type6Text;
      TextView type6Text = ViewBindings.findChildViewById(rootView, id);
      if (type6Text == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeeded. The cast requires the layout's root element
      // to be a ConstraintLayout.
      return new ActivityReportBinding((ConstraintLayout) rootView, confirm, limit, picture1,
          picture1Close, picture2, picture2Close, picture3, picture3Close, picture4, picture4Close,
          reason, type1, type1Image, type1Text, type2, type2Image, type2Text, type3, type3Image,
          type3Text, type4, type4Image, type4Text, type5, type5Image, type5Text, type6, type6Image,
          type6Text);
    }
    // id still holds the value of the check that failed, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller holding a binding can use any of its fields
    // without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
