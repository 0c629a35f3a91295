/*
 * Holds direct references to the views of the activity_setting_new layout, so an activity can
 * reach them without its own lookups. Callers either pass an inflater to inflate(), which builds
 * the view tree and hands its root to bind(), or pass a root they already hold straight to bind().
 * bind() collects every view first and only then calls the private constructor, so a returned
 * binding always has all fourteen fields set. The root it wraps must be a ConstraintLayout.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_setting_new. bind() looks up its 14 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivitySettingNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); it is the same object bind() received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields are set once by the constructor, and because the constructor is private
   * and reached only from bind(), none of them is ever null. Fields typed as plain View offer only
   * View methods unless the caller casts.
   */
  @NonNull
  public final View conSettingAccount;

  @NonNull
  public final View conSettingBlackList;

  @NonNull
  public final View conSettingClear;

  @NonNull
  public final View conSettingFangSaoRao;

  @NonNull
  public final View conSettingPermission;

  @NonNull
  public final View conSettingTeens;

  @NonNull
  public final View conSettingUserXieYi;

  @NonNull
  public final View conSettingVersionUpdate;

  @NonNull
  public final View imageViewClearFinish;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtSettingClearCache;

  @NonNull
  public final View txtSettingExit;

  @NonNull
  public final TextView txtSettingVersion;

  /**
   * Private, so bind() is the only caller; it passes arguments in the field order declared above,
   * and only after every lookup has returned non-null.
   */
  private ActivitySettingNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View conSettingAccount, @NonNull View conSettingBlackList,
      @NonNull View conSettingClear, @NonNull View conSettingFangSaoRao,
      @NonNull View conSettingPermission, @NonNull View conSettingTeens,
      @NonNull View conSettingUserXieYi, @NonNull View conSettingVersionUpdate,
      @NonNull View imageViewClearFinish, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout toolbar, @NonNull TextView txtSettingClearCache,
      @NonNull View txtSettingExit, @NonNull TextView txtSettingVersion) {
    this.rootView = rootView;
    this.conSettingAccount = conSettingAccount;
    this.conSettingBlackList = conSettingBlackList;
    this.conSettingClear = conSettingClear;
    this.conSettingFangSaoRao = conSettingFangSaoRao;
    this.conSettingPermission = conSettingPermission;
    this.conSettingTeens = conSettingTeens;
    this.conSettingUserXieYi = conSettingUserXieYi;
    this.conSettingVersionUpdate = conSettingVersionUpdate;
    this.imageViewClearFinish = imageViewClearFinish;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.txtSettingClearCache = txtSettingClearCache;
    this.txtSettingExit = txtSettingExit;
    this.txtSettingVersion = txtSettingVersion;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot() to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, the root gets no layout params from one and nothing is
   * attached.
   */
  @NonNull
  public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_setting_new, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. The
    // root is attached before bind() runs, so if bind() then throws, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, because the lookups search beneath it and a successful
   * run casts it to ConstraintLayout.
   */
  @NonNull
  public static ActivitySettingNewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Lookups run in the order below, so only the first gap is reported. If both conSettingClear
    // and progressBar are absent, id holds R.id.conSettingClear when the break happens and the
    // message names it, never progressBar.
    missingId: {
      id = R.id.conSettingAccount;
      View conSettingAccount = ViewBindings.findChildViewById(rootView, id);
      if (conSettingAccount == null) {
        break missingId;
      }

      id = R.id.conSettingBlackList;
      View conSettingBlackList = ViewBindings.findChildViewById(rootView, id);
      if (conSettingBlackList == null) {
        break missingId;
      }

      id = R.id.conSettingClear;
      View conSettingClear = ViewBindings.findChildViewById(rootView, id);
      if (conSettingClear == null) {
        break missingId;
      }

      id = R.id.conSettingFangSaoRao;
      View conSettingFangSaoRao = ViewBindings.findChildViewById(rootView, id);
      if (conSettingFangSaoRao == null) {
        break missingId;
      }

      id = R.id.conSettingPermission;
      View conSettingPermission = ViewBindings.findChildViewById(rootView, id);
      if (conSettingPermission == null) {
        break missingId;
      }

      id = R.id.conSettingTeens;
      View conSettingTeens = ViewBindings.findChildViewById(rootView, id);
      if (conSettingTeens == null) {
        break missingId;
      }

      id = R.id.conSettingUserXieYi;
      View conSettingUserXieYi = ViewBindings.findChildViewById(rootView, id);
      if (conSettingUserXieYi == null) {
        break missingId;
      }

      id = R.id.conSettingVersionUpdate;
      View conSettingVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (conSettingVersionUpdate == null) {
        break missingId;
      }

      id = R.id.imageViewClearFinish;
      View imageViewClearFinish = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearFinish == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup result is cast to ProgressBar on assignment, so a view of another type under
      // this id throws ClassCastException here rather than reaching the missing-view message.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found among rootView's descendants, so toolbar is a separate ConstraintLayout from the
      // root passed to the constructor.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSettingClearCache;
      TextView txtSettingClearCache = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingClearCache == null) {
        break missingId;
      }

      id = R.id.txtSettingExit;
      View txtSettingExit = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingExit == null) {
        break missingId;
      }

      id = R.id.txtSettingVersion;
      TextView txtSettingVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingVersion == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivitySettingNewBinding((ConstraintLayout) rootView, conSettingAccount,
          conSettingBlackList, conSettingClear, conSettingFangSaoRao, conSettingPermission,
          conSettingTeens, conSettingUserXieYi, conSettingVersionUpdate, imageViewClearFinish,
          progressBar, toolbar, txtSettingClearCache, txtSettingExit, txtSettingVersion);
    }
    // getResourceName turns the failing id into package:type/entry text. For example, when
    // txtSettingVersion is the first view missing, the text ends in id/txtSettingVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
