/*
 * Binds dialog_chatup: a RecyclerView, a nested ConstraintLayout and three plain Views, all under
 * a ConstraintLayout root. inflate builds the tree and calls bind. bind resolves the five ids in
 * declaration order and constructs the holder only if none is missing, throwing otherwise. The
 * holder only stores references and sets no adapter, visibility or listener on any view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for dialog_chatup. bind() looks up its 5 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class DialogChatupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatupList;

  @NonNull
  public final View emptyCloseButton;

  /**
   * A ConstraintLayout inside the hierarchy, distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final View emptySettingsButton;

  @NonNull
  public final View settingsButton;

  private DialogChatupBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView chatupList,
      @NonNull View emptyCloseButton, @NonNull ConstraintLayout emptyLayout,
      @NonNull View emptySettingsButton, @NonNull View settingsButton) {
    this.rootView = rootView;
    this.chatupList = chatupList;
    this.emptyCloseButton = emptyCloseButton;
    this.emptyLayout = emptyLayout;
    this.emptySettingsButton = emptySettingsButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the dialog content comes back detached from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.dialog_chatup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatupBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.chatupList;
      RecyclerView chatupList = ViewBindings.findChildViewById(rootView, id);
      if (chatupList == null) {
        break missingId;
      }

      id = R.id.emptyCloseButton;
      View emptyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyCloseButton == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // The typed assignment requires this id to be on a ConstraintLayout; a different layout
      // class there throws ClassCastException out of bind.
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptySettingsButton;
      View emptySettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (emptySettingsButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      View settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Every argument is non-null here because each null result broke out above; the only failure
      // left is the cast of rootView.
      return new DialogChatupBinding((ConstraintLayout) rootView, chatupList, emptyCloseButton,
          emptyLayout, emptySettingsButton, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Also thrown from inflate, since inflate returns bind(root); a caller gets either a complete
    // holder or this exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
