/*
 * Binds the item_v_girl layout, whose views are inflated straight into a caller-supplied parent
 * rather than under a root of their own. The only inflate overload attaches the content to parent
 * and then binds on that parent, so getRoot returns the parent itself. bind resolves twelve
 * children in declaration order and throws a NullPointerException naming the first one absent.
 * These are the name, age and job texts with their title texts, images, a background view, a
 * progress bar and a content ConstraintLayout. Because the root type is plain View, bind performs
 * no cast on it.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ItemVGirlBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View itemBg;

  @NonNull
  public final TextView job;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final ProgressBar loadingSubmit;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final ConstraintLayout realContent;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ImageView submit;

  private ItemVGirlBinding(@NonNull View rootView, @NonNull TextView age,
      @NonNull TextView ageTitle, @NonNull ImageView avatar, @NonNull View itemBg,
      @NonNull TextView job, @NonNull TextView jobTitle, @NonNull ProgressBar loadingSubmit,
      @NonNull TextView name, @NonNull TextView nameTitle, @NonNull ConstraintLayout realContent,
      @NonNull ImageView shadow, @NonNull ImageView submit) {
    this.rootView = rootView;
    this.age = age;
    this.ageTitle = ageTitle;
    this.avatar = avatar;
    this.itemBg = itemBg;
    this.job = job;
    this.jobTitle = jobTitle;
    this.loadingSubmit = loadingSubmit;
    this.name = name;
    this.nameTitle = nameTitle;
    this.realContent = realContent;
    this.shadow = shadow;
    this.submit = submit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent or with an attach flag: the content always becomes
   * children of parent, so a parent is mandatory.
   */
  @NonNull
  public static ItemVGirlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, so a null parent fails with the message parent before inflation touches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches to parent, and the parent is bound rather than the returned
    // view. Calling this twice on one parent adds a second copy, and findChildViewById then
    // returns the first matching child.
    inflater.inflate(R.layout.item_v_girl, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemVGirlBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error below.
    int id;
    // Order is age, ageTitle, avatar and on through submit, so a missing itemBg is reported even
    // when later views such as submit are also missing.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.ageTitle;
      TextView ageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageTitle == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.itemBg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.job;
      TextView job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.loadingSubmit;
      ProgressBar loadingSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loadingSubmit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.realContent;
      ConstraintLayout realContent = ViewBindings.findChildViewById(rootView, id);
      if (realContent == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any ViewGroup holding these children can be bound.
      return new ItemVGirlBinding(rootView, age, ageTitle, avatar, itemBg, job, jobTitle,
          loadingSubmit, name, nameTitle, realContent, shadow, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
