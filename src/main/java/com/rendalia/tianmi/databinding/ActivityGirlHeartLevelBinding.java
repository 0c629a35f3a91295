/*
 * Holds typed references to the thirteen views of one inflated layout, filled in a single pass so
 * callers never look views up themselves. Both inflate overloads end in bind, which checks every
 * id in field order. The private constructor runs only after all checks pass, so every public
 * field is non-null for the life of the binding. The root is kept private and reached through
 * getRoot, typed as a ConstraintLayout because bind casts it.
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
 * Binding for activity_girl_heart_level. bind() looks up its 13 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityGirlHeartLevelBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same view object that was passed to bind, stored as
   * is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so callers need their own cast to use anything narrower; like every
   * field here it is final and set once by the constructor.
   */
  @NonNull
  public final View chatUpLayout;

  @NonNull
  public final ImageView dialogTip;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final ConstraintLayout levelLayout;

  @NonNull
  public final TextView tabMenu1;

  @NonNull
  public final TextView tabMenu2;

  @NonNull
  public final TextView tabMenu3;

  @NonNull
  public final View taskLayout;

  @NonNull
  public final TextView text1Left;

  @NonNull
  public final TextView text1Total;

  @NonNull
  public final TextView text2Left;

  @NonNull
  public final TextView text2Total;

  @NonNull
  public final TextView topText1;

  /**
   * Private, so bind is the only way in and its null checks cannot be skipped; the arguments
   * arrive in the same order the ids are checked.
   */
  private ActivityGirlHeartLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chatUpLayout, @NonNull ImageView dialogTip, @NonNull ImageView levelImage,
      @NonNull ConstraintLayout levelLayout, @NonNull TextView tabMenu1, @NonNull TextView tabMenu2,
      @NonNull TextView tabMenu3, @NonNull View taskLayout, @NonNull TextView text1Left,
      @NonNull TextView text1Total, @NonNull TextView text2Left, @NonNull TextView text2Total,
      @NonNull TextView topText1) {
    this.rootView = rootView;
    this.chatUpLayout = chatUpLayout;
    this.dialogTip = dialogTip;
    this.levelImage = levelImage;
    this.levelLayout = levelLayout;
    this.tabMenu1 = tabMenu1;
    this.tabMenu2 = tabMenu2;
    this.tabMenu3 = tabMenu3;
    this.taskLayout = taskLayout;
    this.text1Left = text1Left;
    this.text1Total = text1Total;
    this.text2Left = text2Left;
    this.text2Total = text2Total;
    this.topText1 = topText1;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the freshly inflated view when one of the
   * inflate methods was used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no parent layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityGirlHeartLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGirlHeartLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_girl_heart_level, parent, false);
    // A true flag with a null parent reaches addView on null and throws, so attaching needs a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGirlHeartLevelBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Checks follow field order, so when several views are absent the message names the
      // earliest; with both dialogTip and topText1 missing, id stops at R.id.dialogTip and that
      // name is reported.
      id = R.id.chatUpLayout;
      View chatUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatUpLayout == null) {
        break missingId;
      }

      id = R.id.dialogTip;
      // The lookup result is cast to ImageView on assignment, so a view carrying this id but of
      // another class ends in ClassCastException rather than the missing-view message.
      ImageView dialogTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogTip == null) {
        break missingId;
      }

      id = R.id.levelImage;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.levelLayout;
      ConstraintLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.tabMenu1;
      TextView tabMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (tabMenu1 == null) {
        break missingId;
      }

      id = R.id.tabMenu2;
      TextView tabMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tabMenu2 == null) {
        break missingId;
      }

      id = R.id.tabMenu3;
      TextView tabMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (tabMenu3 == null) {
        break missingId;
      }

      id = R.id.taskLayout;
      View taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.text1Left;
      TextView text1Left = ViewBindings.findChildViewById(rootView, id);
      if (text1Left == null) {
        break missingId;
      }

      id = R.id.text1Total;
      TextView text1Total = ViewBindings.findChildViewById(rootView, id);
      if (text1Total == null) {
        break missingId;
      }

      id = R.id.text2Left;
      TextView text2Left = ViewBindings.findChildViewById(rootView, id);
      if (text2Left == null) {
        break missingId;
      }

      id = R.id.text2Total;
      TextView text2Total = ViewBindings.findChildViewById(rootView, id);
      if (text2Total == null) {
        break missingId;
      }

      id = R.id.topText1;
      TextView topText1 = ViewBindings.findChildViewById(rootView, id);
      if (topText1 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all thirteen lookups succeed, so a root of
      // another class fails here with ClassCastException, not with the missing-view message.
      return new ActivityGirlHeartLevelBinding((ConstraintLayout) rootView, chatUpLayout, dialogTip,
          levelImage, levelLayout, tabMenu1, tabMenu2, tabMenu3, taskLayout, text1Left, text1Total,
          text2Left, text2Total, topText1);
    }
    // id still holds the resource of the check that broke out, and getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; the message is the fixed prefix followed by that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
