/*
 * Inflates fragment_auth_ali_edit or binds an existing copy, and exposes its ConstraintLayout root
 * and eight children: six TextViews, an ImageView at fitsSys and a plain View at realNameButton.
 * Callers reach the views only after inflate() or bind() succeeds, because the constructor is
 * private and bind() stops at the first id it cannot find. The fields are final, so the binding
 * refers to one view tree for its whole life.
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

/**
 * Binding for fragment_auth_ali_edit. bind() looks up its 8 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FragmentAuthAliEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView alipayName;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView commitCount;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final TextView phone;

  @NonNull
  public final View realNameButton;

  /**
   * Arguments arrive in the order bind() looked the views up, with account first and
   * realNameButton last.
   */
  private FragmentAuthAliEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
      @NonNull TextView alipayName, @NonNull TextView commitButton, @NonNull TextView commitCount,
      @NonNull ImageView fitsSys, @NonNull TextView idCard, @NonNull TextView phone,
      @NonNull View realNameButton) {
    this.rootView = rootView;
    this.account = account;
    this.alipayName = alipayName;
    this.commitButton = commitButton;
    this.commitCount = commitCount;
    this.fitsSys = fitsSys;
    this.idCard = idCard;
    this.phone = phone;
    this.realNameButton = realNameButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthAliEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthAliEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_auth_ali_edit, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthAliEditBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The lookup order fixes which id the error names: if account and phone are both missing,
      // only account is reported.
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.alipayName;
      TextView alipayName = ViewBindings.findChildViewById(rootView, id);
      if (alipayName == null) {
        break missingId;
      }

      id = R.id.commitButton;
      TextView commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.commitCount;
      TextView commitCount = ViewBindings.findChildViewById(rootView, id);
      if (commitCount == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      // A cast on assignment checks the declared type; if fitsSys is not an ImageView in the
      // layout, this throws ClassCastException.
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.idCard;
      TextView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.realNameButton;
      // realNameButton is read as a plain View, so a view of any class there passes; only its
      // absence fails.
      View realNameButton = ViewBindings.findChildViewById(rootView, id);
      if (realNameButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentAuthAliEditBinding((ConstraintLayout) rootView, account, alipayName,
          commitButton, commitCount, fitsSys, idCard, phone, realNameButton);
    }
    // id still holds the lookup that broke out, so the name resolved here is that view's. For
    // example, it ends in id/commitCount when only commitCount is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
