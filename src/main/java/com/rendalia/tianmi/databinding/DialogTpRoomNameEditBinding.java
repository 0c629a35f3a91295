/*
 * Wraps the dialog_tp_room_name_edit layout, exposing two TextViews named cancel and confirm, an
 * EditText and another TextView under a ConstraintLayout root. inflate creates the view tree and
 * hands it to bind, which finds the four children in order and constructs the binding only after
 * all are present. The binding attaches no listeners and reads no input; callers wire clicks and
 * read input text themselves.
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

public final class DialogTpRoomNameEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, so the layout may use a TextView or any subclass of it under this ID.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * The one editable field; the binding neither sets nor reads its text.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final TextView text;

  private DialogTpRoomNameEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText input, @NonNull TextView text) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.input = input;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTpRoomNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTpRoomNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the method returns it, not the parent.
    View root = inflater.inflate(R.layout.dialog_tp_room_name_edit, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTpRoomNameEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the error.
    int id;
    missingId: {
      // Order is cancel, confirm, input, text; the first one not found is the one named in the
      // error.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.input;
      // The lookup casts to EditText, so a plain TextView under this ID fails with
      // ClassCastException rather than the missing-view error.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout for the cast to succeed.
      return new DialogTpRoomNameEditBinding((ConstraintLayout) rootView, cancel, confirm, input,
          text);
    }
    // If only text is missing, id holds R.id.text and the message ends in id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
