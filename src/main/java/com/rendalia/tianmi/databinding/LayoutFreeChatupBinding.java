/*
 * Gives callers typed fields for the views of a layout so they can skip repeated id lookups. A
 * caller either calls inflate, which adds the layout's children to a container and then binds
 * against that container, or calls bind on a container that already holds those views. bind checks
 * every required id in a fixed order and builds the object only once all of them are found, so an
 * instance never holds a null view. The fields are final, so a binding keeps the views it found at
 * bind time; replaced views need a new bind call.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.chatup.free.FreeChatupUserView;
import com.rendalia.tianmi.widgets.CircularWaveView;

/**
 * Binding for layout_free_chatup, a merge layout: its 10 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class LayoutFreeChatupBinding implements ViewBinding {
  /**
   * This is the container passed to inflate or bind, not a view this class creates, and getRoot
   * hands it back as is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FreeChatupUserView layUser1;

  @NonNull
  public final FreeChatupUserView layUser2;

  @NonNull
  public final FreeChatupUserView layUser3;

  @NonNull
  public final FreeChatupUserView layUser4;

  @NonNull
  public final FreeChatupUserView layUser5;

  @NonNull
  public final FreeChatupUserView layUser6;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final CircularWaveView waveView;

  /**
   * The constructor is private, so bind is the only way in, and bind throws before reaching it if
   * any lookup failed.
   */
  private LayoutFreeChatupBinding(@NonNull View rootView, @NonNull FreeChatupUserView layUser1,
      @NonNull FreeChatupUserView layUser2, @NonNull FreeChatupUserView layUser3,
      @NonNull FreeChatupUserView layUser4, @NonNull FreeChatupUserView layUser5,
      @NonNull FreeChatupUserView layUser6, @NonNull ProgressBar loading, @NonNull TextView submit,
      @NonNull TextView submitText, @NonNull CircularWaveView waveView) {
    this.rootView = rootView;
    this.layUser1 = layUser1;
    this.layUser2 = layUser2;
    this.layUser3 = layUser3;
    this.layUser4 = layUser4;
    this.layUser5 = layUser5;
    this.layUser6 = layUser6;
    this.loading = loading;
    this.submit = submit;
    this.submitText = submitText;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate with a non-null root attaches the new children to parent. Calling
   * this twice on the same parent appends a second copy, and bind then picks up the copy that
   * comes first among the parent's children.
   */
  @NonNull
  public static LayoutFreeChatupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // The @NonNull annotation is not enforced at runtime, so this check turns a null parent into
      // an exception with the message "parent" before any inflation happens.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_free_chatup, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFreeChatupBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.layUser1;
      // ViewBindings.findChildViewById searches the root's children in order, but not the root
      // itself, and returns null when the root is not a ViewGroup. The result is cast to the
      // declared type, so a view with this id but another class fails here with ClassCastException
      // instead of breaking out.
      FreeChatupUserView layUser1 = ViewBindings.findChildViewById(rootView, id);
      if (layUser1 == null) {
        break missingId;
      }

      id = R.id.layUser2;
      FreeChatupUserView layUser2 = ViewBindings.findChildViewById(rootView, id);
      if (layUser2 == null) {
        break missingId;
      }

      id = R.id.layUser3;
      FreeChatupUserView layUser3 = ViewBindings.findChildViewById(rootView, id);
      if (layUser3 == null) {
        break missingId;
      }

      id = R.id.layUser4;
      FreeChatupUserView layUser4 = ViewBindings.findChildViewById(rootView, id);
      if (layUser4 == null) {
        break missingId;
      }

      id = R.id.layUser5;
      FreeChatupUserView layUser5 = ViewBindings.findChildViewById(rootView, id);
      if (layUser5 == null) {
        break missingId;
      }

      id = R.id.layUser6;
      FreeChatupUserView layUser6 = ViewBindings.findChildViewById(rootView, id);
      if (layUser6 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.waveView;
      CircularWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new LayoutFreeChatupBinding(rootView, layUser1, layUser2, layUser3, layUser4, layUser5,
          layUser6, loading, submit, submitText, waveView);
    }
    // This is reached only through a break, with id still holding the lookup that failed. A
    // missing submit view therefore gives a message ending in "id/submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
