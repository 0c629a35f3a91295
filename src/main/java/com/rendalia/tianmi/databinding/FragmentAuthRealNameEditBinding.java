/*
 * Inflates fragment_auth_real_name_edit or binds an existing copy, and holds its ConstraintLayout
 * root and seven children: an AppToolbar, the fitsSys ImageView and five TextViews. inflate()
 * hands the new tree to bind(), which checks the ids in a fixed order and builds the binding only
 * when all are present. The final fields keep the binding tied to the one tree it was built from.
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
import com.rendalia.tianmi.widgets.AppToolbar;

/**
 * Binding for fragment_auth_real_name_edit. bind() looks up its 7 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class FragmentAuthRealNameEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView editIDCard;

  @NonNull
  public final TextView editNickname;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView leftCount;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * The parameters follow bind()'s lookup order, with confirm first and toolbar last.
   */
  private FragmentAuthRealNameEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull TextView editIDCard, @NonNull TextView editNickname,
      @NonNull ImageView fitsSys, @NonNull TextView leftCount, @NonNull TextView message,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.editIDCard = editIDCard;
    this.editNickname = editNickname;
    this.fitsSys = fitsSys;
    this.leftCount = leftCount;
    this.message = message;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthRealNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless shortcut: the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthRealNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_auth_real_name_edit, parent, false);
    // parent must be non-null whenever attachToParent is true; the root is appended as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthRealNameEditBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // confirm is looked up first, so it is the name reported whenever it is absent.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.editIDCard;
      TextView editIDCard = ViewBindings.findChildViewById(rootView, id);
      if (editIDCard == null) {
        break missingId;
      }

      id = R.id.editNickname;
      TextView editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.leftCount;
      TextView leftCount = ViewBindings.findChildViewById(rootView, id);
      if (leftCount == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A cast at this assignment checks the AppToolbar type; if the toolbar id belongs to a view
      // of another class, this throws ClassCastException instead of the missing-view message.
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentAuthRealNameEditBinding((ConstraintLayout) rootView, confirm, editIDCard,
          editNickname, fitsSys, leftCount, message, toolbar);
    }
    // Example: if leftCount and message are both absent, the block breaks at leftCount and only
    // that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
