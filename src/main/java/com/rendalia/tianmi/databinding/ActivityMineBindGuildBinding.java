/*
 * Wraps the activity_mine_bind_guild view tree in six typed final fields: plain Views, TextViews
 * and one EditText. inflate builds the tree and passes the root to bind, which checks all six ids
 * in order and only then calls the private constructor, so no instance holds a null view. getRoot
 * returns that root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_mine_bind_guild. bind() looks up its 6 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityMineBindGuildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed View, so any widget class under this id is accepted; callers cast themselves if they
   * need more than View methods.
   */
  @NonNull
  public final View conMineBindGuildPost;

  @NonNull
  public final View conMineBindGuildSuccess;

  @NonNull
  public final EditText etMineBindGuildContent;

  /**
   * imgMineBindGuildBack is also a plain View, whatever class the layout uses for it.
   */
  @NonNull
  public final View imgMineBindGuildBack;

  @NonNull
  public final TextView txtMineBindGuildConfirm;

  @NonNull
  public final TextView txtMineBindGuildResult;

  /**
   * Private, so only bind can build a binding, after all lookups succeed. txtMineBindGuildConfirm
   * and txtMineBindGuildResult share the TextView type and would compile swapped.
   */
  private ActivityMineBindGuildBinding(@NonNull ConstraintLayout rootView,
      @NonNull View conMineBindGuildPost, @NonNull View conMineBindGuildSuccess,
      @NonNull EditText etMineBindGuildContent, @NonNull View imgMineBindGuildBack,
      @NonNull TextView txtMineBindGuildConfirm, @NonNull TextView txtMineBindGuildResult) {
    this.rootView = rootView;
    this.conMineBindGuildPost = conMineBindGuildPost;
    this.conMineBindGuildSuccess = conMineBindGuildSuccess;
    this.etMineBindGuildContent = etMineBindGuildContent;
    this.imgMineBindGuildBack = imgMineBindGuildBack;
    this.txtMineBindGuildConfirm = txtMineBindGuildConfirm;
    this.txtMineBindGuildResult = txtMineBindGuildResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBindGuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent and no attach, so the root carries no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBindGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_mine_bind_guild, parent, false);
    // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBindGuildBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The first failing lookup decides the message; if every view is missing,
      // conMineBindGuildPost is named.
      id = R.id.conMineBindGuildPost;
      View conMineBindGuildPost = ViewBindings.findChildViewById(rootView, id);
      if (conMineBindGuildPost == null) {
        break missingId;
      }

      id = R.id.conMineBindGuildSuccess;
      View conMineBindGuildSuccess = ViewBindings.findChildViewById(rootView, id);
      if (conMineBindGuildSuccess == null) {
        break missingId;
      }

      id = R.id.etMineBindGuildContent;
      EditText etMineBindGuildContent = ViewBindings.findChildViewById(rootView, id);
      if (etMineBindGuildContent == null) {
        break missingId;
      }

      id = R.id.imgMineBindGuildBack;
      View imgMineBindGuildBack = ViewBindings.findChildViewById(rootView, id);
      if (imgMineBindGuildBack == null) {
        break missingId;
      }

      id = R.id.txtMineBindGuildConfirm;
      TextView txtMineBindGuildConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBindGuildConfirm == null) {
        break missingId;
      }

      id = R.id.txtMineBindGuildResult;
      TextView txtMineBindGuildResult = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBindGuildResult == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another class throws
      // ClassCastException after the six lookups pass.
      return new ActivityMineBindGuildBinding((ConstraintLayout) rootView, conMineBindGuildPost,
          conMineBindGuildSuccess, etMineBindGuildContent, imgMineBindGuildBack,
          txtMineBindGuildConfirm, txtMineBindGuildResult);
    }
    // id still holds the id that broke out; getResourceName renders it as package:id/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
