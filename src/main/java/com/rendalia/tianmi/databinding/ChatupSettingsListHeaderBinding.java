/*
 * Binds chatup_settings_list_header, whose only required descendant is addChatUpButton, held as a
 * plain View next to the ConstraintLayout root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for chatup_settings_list_header. bind() looks up its view by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ChatupSettingsListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * As a plain View field it imposes no widget class, so its lookup can fail only by returning
   * null.
   */
  @NonNull
  public final View addChatUpButton;

  private ChatupSettingsListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addChatUpButton) {
    this.rootView = rootView;
    this.addChatUpButton = addChatUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatupSettingsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent; adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatupSettingsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.chatup_settings_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatupSettingsListHeaderBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // With a single lookup, id always equals R.id.addChatUpButton when the code after this block
    // runs, so the message can name only that id.
    missingId: {
      id = R.id.addChatUpButton;
      View addChatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (addChatUpButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the other way bind can fail: it throws ClassCastException if
      // the layout's top element has another class.
      return new ChatupSettingsListHeaderBinding((ConstraintLayout) rootView, addChatUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
