/*
 * Holds typed references to the dialog_dismiss_cp layout's nine views, including an EditText and
 * several image views. inflate creates the tree and passes it to bind. bind fetches each id in a
 * set order and calls the private constructor only when every view is present. Otherwise it
 * reports the first missing id through a NullPointerException.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogDismissCpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calButton;

  @NonNull
  public final ImageView cpLevelIcon;

  /**
   * This field is the only editable view in this binding. The view at this id must be an EditText
   * or a subclass of it, or bind throws a ClassCastException.
   */
  @NonNull
  public final EditText dismissInput;

  @NonNull
  public final TextView dismissTitle;

  @NonNull
  public final TextView dismissTitleSize;

  @NonNull
  public final ImageView heartWithIcon;

  @NonNull
  public final ImageView otherHead;

  @NonNull
  public final ImageView selfHead;

  @NonNull
  public final TextView sureButton;

  /**
   * Only bind calls this constructor, after checking all nine lookups, so no field can be null.
   */
  private DialogDismissCpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView calButton,
      @NonNull ImageView cpLevelIcon, @NonNull EditText dismissInput,
      @NonNull TextView dismissTitle, @NonNull TextView dismissTitleSize,
      @NonNull ImageView heartWithIcon, @NonNull ImageView otherHead, @NonNull ImageView selfHead,
      @NonNull TextView sureButton) {
    this.rootView = rootView;
    this.calButton = calButton;
    this.cpLevelIcon = cpLevelIcon;
    this.dismissInput = dismissInput;
    this.dismissTitle = dismissTitle;
    this.dismissTitleSize = dismissTitleSize;
    this.heartWithIcon = heartWithIcon;
    this.otherHead = otherHead;
    this.selfHead = selfHead;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDismissCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller still has to add it to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDismissCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view for bind, while a
    // given parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_dismiss_cp, parent, false);
    // A null parent combined with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDismissCpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Once id is set and the lookup returns null, the break keeps that id. For example, if
    // dismissInput is absent, the exception names R.id.dismissInput, and the six later ids are not
    // tried.
    missingId: {
      id = R.id.calButton;
      TextView calButton = ViewBindings.findChildViewById(rootView, id);
      if (calButton == null) {
        break missingId;
      }

      id = R.id.cpLevelIcon;
      ImageView cpLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cpLevelIcon == null) {
        break missingId;
      }

      id = R.id.dismissInput;
      EditText dismissInput = ViewBindings.findChildViewById(rootView, id);
      if (dismissInput == null) {
        break missingId;
      }

      id = R.id.dismissTitle;
      TextView dismissTitle = ViewBindings.findChildViewById(rootView, id);
      if (dismissTitle == null) {
        break missingId;
      }

      id = R.id.dismissTitleSize;
      TextView dismissTitleSize = ViewBindings.findChildViewById(rootView, id);
      if (dismissTitleSize == null) {
        break missingId;
      }

      id = R.id.heartWithIcon;
      ImageView heartWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartWithIcon == null) {
        break missingId;
      }

      id = R.id.otherHead;
      ImageView otherHead = ViewBindings.findChildViewById(rootView, id);
      if (otherHead == null) {
        break missingId;
      }

      id = R.id.selfHead;
      ImageView selfHead = ViewBindings.findChildViewById(rootView, id);
      if (selfHead == null) {
        break missingId;
      }

      id = R.id.sureButton;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      // This line runs only after all nine views were found. rootView must be a ConstraintLayout
      // for the cast to succeed.
      return new DialogDismissCpBinding((ConstraintLayout) rootView, calButton, cpLevelIcon,
          dismissInput, dismissTitle, dismissTitleSize, heartWithIcon, otherHead, selfHead,
          sureButton);
    }
    // The message ends with the full resource name of the failing id, which ties the exception to
    // the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
