/*
 * Gives typed references to ten child views of one layout, among them a ConversationContentLayout,
 * an EditText, two FrameLayouts and two nested ConstraintLayouts. inflate builds the tree and
 * passes its root to bind. bind resolves every id in a fixed order before the private constructor
 * stores them, and getRoot returns the root for display.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.ConversationContentLayout;

/**
 * Binding for activity_quick_chat_dialog. bind() looks up its 10 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivityQuickChatDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConversationContentLayout, so the view with this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConversationContentLayout conversation;

  @NonNull
  public final FrameLayout emotionLayout;

  @NonNull
  public final ImageView giftMenu;

  /**
   * Typed ConstraintLayout, so the view with this id must be a ConstraintLayout or a subclass,
   * whatever its name suggests.
   */
  @NonNull
  public final ConstraintLayout imgvClose;

  /**
   * Typed EditText, so a plain TextView with this id fails the assignment in bind.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView inputEmoji;

  @NonNull
  public final TextView inputSend;

  @NonNull
  public final FrameLayout toolbarParent;

  @NonNull
  public final ConstraintLayout topContent;

  @NonNull
  public final TextView topTip;

  /**
   * Called only from bind after all ten lookups return non-null, so every field is set and none is
   * null.
   */
  private ActivityQuickChatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationContentLayout conversation, @NonNull FrameLayout emotionLayout,
      @NonNull ImageView giftMenu, @NonNull ConstraintLayout imgvClose, @NonNull EditText input,
      @NonNull ImageView inputEmoji, @NonNull TextView inputSend,
      @NonNull FrameLayout toolbarParent, @NonNull ConstraintLayout topContent,
      @NonNull TextView topTip) {
    this.rootView = rootView;
    this.conversation = conversation;
    this.emotionLayout = emotionLayout;
    this.giftMenu = giftMenu;
    this.imgvClose = imgvClose;
    this.input = input;
    this.inputEmoji = inputEmoji;
    this.inputSend = inputSend;
    this.toolbarParent = toolbarParent;
    this.topContent = topContent;
    this.topTip = topTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static ActivityQuickChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_quick_chat_dialog, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly; the root is added before bind runs, so it is already in the parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup breaks out before later ids are searched, so only one missing id is ever
   * reported.
   */
  @NonNull
  public static ActivityQuickChatDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // conversation is looked up first, so a layout without it reports conversation even when
      // other ids are missing too.
      id = R.id.conversation;
      ConversationContentLayout conversation = ViewBindings.findChildViewById(rootView, id);
      if (conversation == null) {
        break missingId;
      }

      id = R.id.emotionLayout;
      FrameLayout emotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionLayout == null) {
        break missingId;
      }

      id = R.id.giftMenu;
      ImageView giftMenu = ViewBindings.findChildViewById(rootView, id);
      if (giftMenu == null) {
        break missingId;
      }

      id = R.id.imgvClose;
      ConstraintLayout imgvClose = ViewBindings.findChildViewById(rootView, id);
      if (imgvClose == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputEmoji;
      ImageView inputEmoji = ViewBindings.findChildViewById(rootView, id);
      if (inputEmoji == null) {
        break missingId;
      }

      id = R.id.inputSend;
      TextView inputSend = ViewBindings.findChildViewById(rootView, id);
      if (inputSend == null) {
        break missingId;
      }

      id = R.id.toolbarParent;
      FrameLayout toolbarParent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarParent == null) {
        break missingId;
      }

      id = R.id.topContent;
      ConstraintLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.topTip;
      TextView topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      // Only rootView is cast here; topContent and imgvClose are also ConstraintLayouts but were
      // already typed by their lookups.
      return new ActivityQuickChatDialogBinding((ConstraintLayout) rootView, conversation,
          emotionLayout, giftMenu, imgvClose, input, inputEmoji, inputSend, toolbarParent,
          topContent, topTip);
    }
    // id still holds the failed id; its full resource name goes into an unchecked
    // NullPointerException, so neither bind nor inflate declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
