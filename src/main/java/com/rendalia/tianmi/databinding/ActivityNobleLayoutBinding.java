/*
 * Gives callers typed references to nine child views, among them a NobleProgressBar, a Material
 * TabLayout, a ViewPager and a RecyclerView. inflate builds the tree and passes its root to bind.
 * bind resolves every id before the private constructor stores the results, and getRoot returns
 * that root for display.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.noble.widgets.NobleProgressBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_noble_layout. bind() looks up its 9 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivityNobleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.backButton is the same app-wide int that ActivityPhotoSelectBinding uses; which view it
   * finds depends only on the tree passed to bind.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final View nobleExplain;

  /**
   * Typed as NobleProgressBar, so the view with this id must be that class or a subclass; any
   * other type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final NobleProgressBar nobleProgress;

  /**
   * Plain View, like nobleExplain, so only the presence of this id is checked and not its type.
   */
  @NonNull
  public final View rechargeButton;

  @NonNull
  public final TextView rechargeCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Called only from bind after every lookup has returned non-null, so no field is ever null.
   */
  private ActivityNobleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView fitsSys, @NonNull View nobleExplain,
      @NonNull NobleProgressBar nobleProgress, @NonNull View rechargeButton, @NonNull TextView rechargeCount,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fitsSys = fitsSys;
    this.nobleExplain = nobleExplain;
    this.nobleProgress = nobleProgress;
    this.rechargeButton = rechargeButton;
    this.rechargeCount = rechargeCount;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNobleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNobleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_noble_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in field order; the first null skips the return and falls through to the
   * error path below the block.
   */
  @NonNull
  public static ActivityNobleLayoutBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.nobleExplain;
      View nobleExplain = ViewBindings.findChildViewById(rootView, id);
      if (nobleExplain == null) {
        break missingId;
      }

      // If nobleExplain and nobleProgress are both missing, the message names nobleExplain, since
      // it is looked up first.
      id = R.id.nobleProgress;
      NobleProgressBar nobleProgress = ViewBindings.findChildViewById(rootView, id);
      if (nobleProgress == null) {
        break missingId;
      }

      id = R.id.rechargeButton;
      View rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.rechargeCount;
      TextView rechargeCount = ViewBindings.findChildViewById(rootView, id);
      if (rechargeCount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a non-ConstraintLayout root that contains
      // every view throws ClassCastException instead of the missing-view error.
      return new ActivityNobleLayoutBinding((ConstraintLayout) rootView, backButton, fitsSys,
          nobleExplain, nobleProgress, rechargeButton, rechargeCount, recyclerView, tabLayout,
          viewpager);
    }
    // id still holds the id whose lookup failed, and getResourceName expands it to the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
