/*
 * Collects the six TextViews of fragment_bind_bank_card behind one immutable object. Each inflate
 * overload produces the root and defers to bind. bind resolves each child by id in field order,
 * then builds the object through the private constructor. A view absent from the layout makes bind
 * throw, so no instance ever holds a missing view.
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
 * Binding for fragment_bind_bank_card. bind() looks up its 6 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class FragmentBindBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup in bind searches the root's descendants, not the root itself, so this view must sit
   * inside the layout's top-level container.
   */
  @NonNull
  public final TextView bankCardId;

  @NonNull
  public final TextView bankCardName;

  @NonNull
  public final TextView cardOfBank;

  /**
   * This needs only to be a TextView, or a subclass such as Button, since the lookup's assignment
   * casts to TextView.
   */
  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView commitCount;

  @NonNull
  public final TextView idCard;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentBindBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankCardId, @NonNull TextView bankCardName, @NonNull TextView cardOfBank,
      @NonNull TextView commitButton, @NonNull TextView commitCount, @NonNull TextView idCard) {
    this.rootView = rootView;
    this.bankCardId = bankCardId;
    this.bankCardName = bankCardName;
    this.cardOfBank = cardOfBank;
    this.commitButton = commitButton;
    this.commitCount = commitCount;
    this.idCard = idCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false skips both the layout params from a container and the
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_bind_bank_card, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindBankCardBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // If only cardOfBank were missing, bankCardId and bankCardName would resolve, id would then be
    // set to R.id.cardOfBank, and the null result would break out with that id kept for the
    // message.
    missingId: {
      id = R.id.bankCardId;
      TextView bankCardId = ViewBindings.findChildViewById(rootView, id);
      if (bankCardId == null) {
        break missingId;
      }

      id = R.id.bankCardName;
      TextView bankCardName = ViewBindings.findChildViewById(rootView, id);
      if (bankCardName == null) {
        break missingId;
      }

      id = R.id.cardOfBank;
      TextView cardOfBank = ViewBindings.findChildViewById(rootView, id);
      if (cardOfBank == null) {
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

      id = R.id.idCard;
      TextView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type fails with
      // ClassCastException only when every child is present.
      return new FragmentBindBankCardBinding((ConstraintLayout) rootView, bankCardId, bankCardName,
          cardOfBank, commitButton, commitCount, idCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of inflate never receive a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
