/*
 * Binds chatup_add_voice_dialog: six views, among them the app's CircleProgressView, become final
 * fields of a holder that only bind constructs. inflate produces the hierarchy with LayoutInflater
 * and passes its root to bind, which checks each id in turn and builds the holder once all are
 * present. The holder keeps its references for its lifetime and does not follow later changes to
 * the view tree, such as a view removed after binding.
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
import com.rendalia.tianmi.main.t1v1.panel.CircleProgressView;

/**
 * Binding for chatup_add_voice_dialog. bind() looks up its 6 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ChatupAddVoiceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  /**
   * Typed as plain View, so any widget class may carry R.id.reRecordButton without breaking bind;
   * callers get only View methods on it.
   */
  @NonNull
  public final View reRecordButton;

  /**
   * Needs R.id.recordProgress to be a CircleProgressView; any other class makes the assignment in
   * bind throw ClassCastException instead of taking the missing-view branch.
   */
  @NonNull
  public final CircleProgressView recordProgress;

  @NonNull
  public final View recordStatusButton;

  @NonNull
  public final ImageView recordStatusIcon;

  @NonNull
  public final TextView subButton;

  private ChatupAddVoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView duration, @NonNull View reRecordButton,
      @NonNull CircleProgressView recordProgress, @NonNull View recordStatusButton,
      @NonNull ImageView recordStatusIcon, @NonNull TextView subButton) {
    this.rootView = rootView;
    this.duration = duration;
    this.reRecordButton = reRecordButton;
    this.recordProgress = recordProgress;
    this.recordStatusButton = recordStatusButton;
    this.recordStatusIcon = recordStatusIcon;
    this.subButton = subButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatupAddVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatupAddVoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.chatup_add_voice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatupAddVoiceDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.reRecordButton;
      View reRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (reRecordButton == null) {
        break missingId;
      }

      id = R.id.recordProgress;
      // A view of the wrong class never reaches the null check, because the generic result is cast
      // on assignment; the ClassCastException propagates straight out of bind.
      CircleProgressView recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
        break missingId;
      }

      id = R.id.recordStatusButton;
      View recordStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (recordStatusButton == null) {
        break missingId;
      }

      id = R.id.recordStatusIcon;
      ImageView recordStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordStatusIcon == null) {
        break missingId;
      }

      id = R.id.subButton;
      TextView subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      return new ChatupAddVoiceDialogBinding((ConstraintLayout) rootView, duration, reRecordButton,
          recordProgress, recordStatusButton, recordStatusIcon, subButton);
    }
    // Runs only after a break, so id holds exactly the failing lookup's id. For instance, a layout
    // without recordStatusIcon yields a message ending in ":id/recordStatusIcon", and the four
    // views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
