/*
 * Gives typed access to the six TextViews of fragment_bind_ali_pay. Each inflate overload inflates
 * the layout and passes the root to bind. bind resolves the children in the order their fields are
 * declared and only then calls the private constructor. Once that returns, every field is final
 * and non-null, so callers can read the views without checks.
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
 * Binding for fragment_bind_ali_pay. bind() looks up its 6 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FragmentBindAliPayBinding implements ViewBinding {
  /**
   * getRoot hands this back as the concrete ConstraintLayout, so callers reach its constraint API
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind's generic lookup casts on assignment, so a view of another type under this id throws
   * ClassCastException instead of being stored.
   */
  @NonNull
  public final TextView account;

  @NonNull
  public final TextView alipayName;

  /**
   * This is typed as TextView, so the layout's view with this id only has to be a TextView or a
   * subclass such as Button.
   */
  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView commitCount;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final TextView phone;

  private FragmentBindAliPayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
      @NonNull TextView alipayName, @NonNull TextView commitButton, @NonNull TextView commitCount,
      @NonNull TextView idCard, @NonNull TextView phone) {
    this.rootView = rootView;
    this.account = account;
    this.alipayName = alipayName;
    this.commitButton = commitButton;
    this.commitCount = commitCount;
    this.idCard = idCard;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindAliPayBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives a detached root with no parent layout params, which the caller must add to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindAliPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_bind_ali_pay, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindAliPayBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // The lookup order decides which id the error names. If alipayName and phone were both absent,
    // the alipayName check breaks first, so the message names alipayName and phone is never
    // searched for.
    missingId: {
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

      // The root is cast only after all six views have been found, so a missing view is reported
      // ahead of a wrong root type.
      return new FragmentBindAliPayBinding((ConstraintLayout) rootView, account, alipayName,
          commitButton, commitCount, idCard, phone);
    }
    // This message path is reached only by a break, so id always holds the id of a view that was
    // just searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
