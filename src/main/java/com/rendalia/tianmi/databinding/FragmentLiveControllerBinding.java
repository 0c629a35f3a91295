/*
 * Gives typed access to fragment_live_controller: four ImageViews, a TextView, the project's
 * LiveChatLayout and two plain Views, all under a ConstraintLayout root. inflate builds the tree
 * and passes the root to bind. bind resolves the eight ids in fixed order and constructs the
 * binding only when all are present. Nothing is stored beyond the final fields.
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
import com.rendalia.tianmi.main.live.widget.chat.LiveChatLayout;

/**
 * Binding for fragment_live_controller. bind() looks up its 8 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class FragmentLiveControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView groupGroupButton;

  /**
   * Must be a LiveChatLayout or a subclass; otherwise the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LiveChatLayout layChat;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView muteButton;

  /**
   * pkButton and zp are plain Views, so any view type with these ids satisfies the lookup.
   */
  @NonNull
  public final View pkButton;

  @NonNull
  public final View zp;

  /**
   * Only bind calls this, passing views in lookup order after every null check has passed.
   */
  private FragmentLiveControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView fitsSys,
      @NonNull TextView groupGroupButton, @NonNull LiveChatLayout layChat, @NonNull ImageView more,
      @NonNull ImageView muteButton, @NonNull View pkButton, @NonNull View zp) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fitsSys = fitsSys;
    this.groupGroupButton = groupGroupButton;
    this.layChat = layChat;
    this.more = more;
    this.muteButton = muteButton;
    this.pkButton = pkButton;
    this.zp = zp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, with no parent to supply layout params, until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_live_controller, parent, false);
    // A true attachToParent needs a non-null parent, since addView is not guarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveControllerBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.closeButton;
      // A null result breaks out with id set to closeButton. A non-ImageView with this id throws
      // ClassCastException instead.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.groupGroupButton;
      TextView groupGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (groupGroupButton == null) {
        break missingId;
      }

      id = R.id.layChat;
      LiveChatLayout layChat = ViewBindings.findChildViewById(rootView, id);
      if (layChat == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.muteButton;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.pkButton;
      View pkButton = ViewBindings.findChildViewById(rootView, id);
      if (pkButton == null) {
        break missingId;
      }

      id = R.id.zp;
      View zp = ViewBindings.findChildViewById(rootView, id);
      if (zp == null) {
        break missingId;
      }

      // Reached only when all eight views are found. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentLiveControllerBinding((ConstraintLayout) rootView, closeButton, fitsSys,
          groupGroupButton, layChat, more, muteButton, pkButton, zp);
    }
    // The message names the earliest missing id in lookup order. For example, with more and zp
    // both absent, only more is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
