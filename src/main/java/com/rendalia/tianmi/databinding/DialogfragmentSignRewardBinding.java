/*
 * Binds the dialogfragment_sign_reward layout into a holder of seven child views: three
 * ImageViews, a nested ConstraintLayout, a RecyclerView and two TextViews. inflate creates the
 * tree and passes its root to bind, which finds each child by id in a fixed order and only then
 * calls the private constructor. Callers get typed access through the public fields and the root
 * through getRoot; if any child is missing, bind throws and no binding is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogfragmentSignRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animBgView;

  @NonNull
  public final ImageView closeView;

  /**
   * Looked up by id in bind, unlike rootView, which is the view passed to bind itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView signButton;

  @NonNull
  public final ImageView signTitle;

  @NonNull
  public final TextView svipTextButton;

  private DialogfragmentSignRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animBgView, @NonNull ImageView closeView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView signButton, @NonNull ImageView signTitle, @NonNull TextView svipTextButton) {
    this.rootView = rootView;
    this.animBgView = animBgView;
    this.closeView = closeView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.signButton = signButton;
    this.signTitle = signTitle;
    this.svipTextButton = svipTextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentSignRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are left for whoever attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentSignRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; attaching is done by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogfragment_sign_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentSignRewardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Order of lookups decides the error: with animBgView present and closeView absent, id is
    // R.id.closeView at the break and that name goes into the message.
    missingId: {
      id = R.id.animBgView;
      ImageView animBgView = ViewBindings.findChildViewById(rootView, id);
      if (animBgView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // The generic call infers ConstraintLayout from the variable, so a view of another type
      // under this id fails with ClassCastException here, not with the missing-view error.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.signButton;
      TextView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.signTitle;
      ImageView signTitle = ViewBindings.findChildViewById(rootView, id);
      if (signTitle == null) {
        break missingId;
      }

      id = R.id.svipTextButton;
      TextView svipTextButton = ViewBindings.findChildViewById(rootView, id);
      if (svipTextButton == null) {
        break missingId;
      }

      // Only reached after all seven lookups return non-null; the root itself must be a
      // ConstraintLayout or the cast throws.
      return new DialogfragmentSignRewardBinding((ConstraintLayout) rootView, animBgView, closeView,
          contentLayout, recyclerView, signButton, signTitle, svipTextButton);
    }
    // Runs only after a break, when id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
