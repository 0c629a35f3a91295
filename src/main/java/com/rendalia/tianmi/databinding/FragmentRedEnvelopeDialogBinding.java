/*
 * Turns the red-envelope dialog layout into a holder of ten typed child views under a
 * ConstraintLayout root. Either inflate overload reads the layout and hands the root to bind, and
 * bind can also take a view tree inflated elsewhere. bind walks the ids in a fixed order and
 * builds the holder only when all ten resolve. Every field is final and set once in the private
 * constructor, so a holder never changes which views it points at.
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
 * Binding for fragment_red_envelope_dialog. bind() looks up its 10 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class FragmentRedEnvelopeDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its ConstraintLayout type. bind casts the root
   * to that type only after every child lookup succeeds, so a root of another class throws
   * ClassCastException, not the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Declared as plain View, as are open, submitNotGroupMember, textNotGroupMember, textTimeout and
   * top, so any subclass method on them needs a cast by the caller.
   */
  @NonNull
  public final View loadingNotGroupMember;

  @NonNull
  public final ImageView loadingOpen;

  @NonNull
  public final View open;

  @NonNull
  public final View submitNotGroupMember;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final View textNotGroupMember;

  @NonNull
  public final View textTimeout;

  @NonNull
  public final View top;

  private FragmentRedEnvelopeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull View loadingNotGroupMember,
      @NonNull ImageView loadingOpen, @NonNull View open, @NonNull View submitNotGroupMember,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull View textNotGroupMember,
      @NonNull View textTimeout, @NonNull View top) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.loadingNotGroupMember = loadingNotGroupMember;
    this.loadingOpen = loadingOpen;
    this.open = open;
    this.submitNotGroupMember = submitNotGroupMember;
    this.text1 = text1;
    this.text2 = text2;
    this.textNotGroupMember = textNotGroupMember;
    this.textTimeout = textTimeout;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedEnvelopeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params; use
    // the three-argument form when they must apply against a real container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedEnvelopeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_red_envelope_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedEnvelopeDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches under rootView. A view with this id but of another class throws
      // ClassCastException at this assignment instead of reaching the null check.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.loadingNotGroupMember;
      View loadingNotGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (loadingNotGroupMember == null) {
        break missingId;
      }

      id = R.id.loadingOpen;
      ImageView loadingOpen = ViewBindings.findChildViewById(rootView, id);
      if (loadingOpen == null) {
        break missingId;
      }

      id = R.id.open;
      View open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.submitNotGroupMember;
      View submitNotGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (submitNotGroupMember == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textNotGroupMember;
      View textNotGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (textNotGroupMember == null) {
        break missingId;
      }

      id = R.id.textTimeout;
      View textTimeout = ViewBindings.findChildViewById(rootView, id);
      if (textTimeout == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new FragmentRedEnvelopeDialogBinding((ConstraintLayout) rootView, avatar,
          loadingNotGroupMember, loadingOpen, open, submitNotGroupMember, text1, text2,
          textNotGroupMember, textTimeout, top);
    }
    // Example: if the layout lacks open, the first three lookups pass and id is left as R.id.open,
    // so the message ends with the resource name whose entry part is id/open. Later ids such as
    // text1 are never checked, so each call reports at most one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
