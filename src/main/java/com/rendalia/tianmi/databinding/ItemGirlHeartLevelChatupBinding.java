/*
 * Binds the item_girl_heart_level_chatup layout to a holder of three TextViews under a
 * ConstraintLayout root. Callers either inflate() a fresh tree or pass an existing one to bind().
 * Either way the lookup runs once, so reuse the holder instead of searching again.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for item_girl_heart_level_chatup. bind() looks up its 3 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ItemGirlHeartLevelChatupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three fields are final and set once by the private constructor.
   */
  @NonNull
  public final TextView chatUpContent;

  @NonNull
  public final TextView chatUpTitle;

  @NonNull
  public final TextView value;

  private ItemGirlHeartLevelChatupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatUpContent, @NonNull TextView chatUpTitle, @NonNull TextView value) {
    this.rootView = rootView;
    this.chatUpContent = chatUpContent;
    this.chatUpTitle = chatUpTitle;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGirlHeartLevelChatupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGirlHeartLevelChatupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_girl_heart_level_chatup, parent, false);
    // With true, parent must be non-null; addView then makes the root the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGirlHeartLevelChatupBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups run in field order, so that order decides which id is named when several views are
      // missing.
      id = R.id.chatUpContent;
      TextView chatUpContent = ViewBindings.findChildViewById(rootView, id);
      if (chatUpContent == null) {
        break missingId;
      }

      id = R.id.chatUpTitle;
      TextView chatUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatUpTitle == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only if every lookup returned a view; the cast then assumes the root is a
      // ConstraintLayout.
      return new ItemGirlHeartLevelChatupBinding((ConstraintLayout) rootView, chatUpContent,
          chatUpTitle, value);
    }
    // Example: chatUpContent is found but chatUpTitle is not, so id is R.id.chatUpTitle and the
    // exception names it; value is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
