/*
 * Inflates fragment_auth_bank_edit or binds an inflated copy, and holds its ConstraintLayout root
 * and nine children: six TextViews, an ImageView, a ProgressBar at loading and a plain View at
 * realNameButton. inflate() always delegates to bind(), which looks each id up in a fixed order
 * and builds the binding only when none is missing. A binding is tied to the tree it was built
 * from, so re-inflating needs a fresh binding.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for fragment_auth_bank_edit. bind() looks up its 9 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class FragmentAuthBankEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankCardId;

  @NonNull
  public final TextView bankCardName;

  @NonNull
  public final TextView cardOfBank;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView commitCount;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final View realNameButton;

  /**
   * Private: the only caller is bind(), which passes the nine views in lookup order after the
   * root.
   */
  private FragmentAuthBankEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankCardId, @NonNull TextView bankCardName, @NonNull TextView cardOfBank,
      @NonNull TextView commitButton, @NonNull TextView commitCount, @NonNull ImageView fitsSys,
      @NonNull TextView idCard, @NonNull ProgressBar loading, @NonNull View realNameButton) {
    this.rootView = rootView;
    this.bankCardId = bankCardId;
    this.bankCardName = bankCardName;
    this.cardOfBank = cardOfBank;
    this.commitButton = commitButton;
    this.commitCount = commitCount;
    this.fitsSys = fitsSys;
    this.idCard = idCard;
    this.loading = loading;
    this.realNameButton = realNameButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBankEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBankEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_auth_bank_edit, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBankEditBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // bankCardId is checked first, so it is the id reported whenever it is absent, whatever else
      // is missing.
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

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.idCard;
      TextView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.loading;
      // If the view at loading is not a ProgressBar, the cast on this assignment throws
      // ClassCastException rather than the missing-view message.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.realNameButton;
      // This is the last lookup; reaching it means the other eight views were found.
      View realNameButton = ViewBindings.findChildViewById(rootView, id);
      if (realNameButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is of any other
      // class.
      return new FragmentAuthBankEditBinding((ConstraintLayout) rootView, bankCardId, bankCardName,
          cardOfBank, commitButton, commitCount, fitsSys, idCard, loading, realNameButton);
    }
    // Example: with only loading absent, the first seven lookups pass and the block breaks with id
    // = R.id.loading, so the message ends in id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
