/*
 * Binds the activity_task_v2 layout. inflate builds the view tree from that layout, and bind looks
 * up sixteen child views by id and hands them, with the ConstraintLayout root, to the private
 * constructor, so every public field is non-null once an instance exists. The lookups run in a
 * fixed order and stop at the first missing id, which bind turns into a NullPointerException
 * naming that resource. Callers either inflate a fresh tree or bind a view they already hold, then
 * read the fields or getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;

public final class ActivityTaskV2Binding implements ViewBinding {
    /**
     * This field is private; callers reach it through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final ViewPager cardViewPager;

    @NonNull
    public final ImageView fitsSys;

    @NonNull
    public final ImageView pageBg;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView signButton;

    @NonNull
    public final TextView signDownTip;

    @NonNull
    public final RecyclerView signRecyclerView;

    @NonNull
    public final TextView signTitle;

    @NonNull
    public final TextView signTopTip;

    @NonNull
    public final TextView svipTextButton;

    @NonNull
    public final ConstraintLayout taskTopLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout userSignViewLayout;

    /**
     * Only bind calls this, and only after every lookup has returned non-null. That is why the
     * constructor stores its arguments without checking them.
     */
    private ActivityTaskV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
            @NonNull ImageView bg, @NonNull ViewPager cardViewPager, @NonNull ImageView fitsSys,
            @NonNull ImageView pageBg, @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView scrollView, @NonNull TextView signButton,
            @NonNull TextView signDownTip, @NonNull RecyclerView signRecyclerView,
            @NonNull TextView signTitle, @NonNull TextView signTopTip,
            @NonNull TextView svipTextButton, @NonNull ConstraintLayout taskTopLayout,
            @NonNull TextView title, @NonNull ConstraintLayout userSignViewLayout) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.bg = bg;
        this.cardViewPager = cardViewPager;
        this.fitsSys = fitsSys;
        this.pageBg = pageBg;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.signButton = signButton;
        this.signDownTip = signDownTip;
        this.signRecyclerView = signRecyclerView;
        this.signTitle = signTitle;
        this.signTopTip = signTopTip;
        this.svipTextButton = svipTextButton;
        this.taskTopLayout = taskTopLayout;
        this.title = title;
        this.userSignViewLayout = userSignViewLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the root element get no parent to interpret them,
     * and the root stays detached.
     */
    @NonNull
    public static ActivityTaskV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaskV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent turn the root's layout_
        // attributes into layout params. The add, when asked for, happens on its own line. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_task_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTaskV2Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // The lookup order matters for reporting. If backIv and title are both absent, the break
        // at backIv fires first, so only backIv is named in the exception.
        missingId: {
            id = R.id.backIv;
            // findChildViewById searches the root's descendants and returns null rather than
            // throwing when the id is absent. The typed assignment casts the result, so a view of
            // another class under this id throws ClassCastException instead of the missing-view
            // exception.
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.cardViewPager;
            ViewPager cardViewPager = ViewBindings.findChildViewById(rootView, id);
            if (cardViewPager == null) {
                break missingId;
            }

            id = R.id.fitsSys;
            ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
            if (fitsSys == null) {
                break missingId;
            }

            id = R.id.pageBg;
            ImageView pageBg = ViewBindings.findChildViewById(rootView, id);
            if (pageBg == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.signButton;
            TextView signButton = ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }

            id = R.id.signDownTip;
            TextView signDownTip = ViewBindings.findChildViewById(rootView, id);
            if (signDownTip == null) {
                break missingId;
            }

            id = R.id.signRecyclerView;
            RecyclerView signRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (signRecyclerView == null) {
                break missingId;
            }

            id = R.id.signTitle;
            TextView signTitle = ViewBindings.findChildViewById(rootView, id);
            if (signTitle == null) {
                break missingId;
            }

            id = R.id.signTopTip;
            TextView signTopTip = ViewBindings.findChildViewById(rootView, id);
            if (signTopTip == null) {
                break missingId;
            }

            id = R.id.svipTextButton;
            TextView svipTextButton = ViewBindings.findChildViewById(rootView, id);
            if (svipTextButton == null) {
                break missingId;
            }

            id = R.id.taskTopLayout;
            ConstraintLayout taskTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskTopLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.userSignViewLayout;
            // This is the last of the sixteen lookups; reaching the next statement means every
            // field has a view.
            ConstraintLayout userSignViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (userSignViewLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here. A root of another type therefore
            // fails only after every child lookup has succeeded.
            return new ActivityTaskV2Binding((ConstraintLayout) rootView, backIv, bg, cardViewPager, fitsSys, pageBg, recyclerView, scrollView, signButton, signDownTip, signRecyclerView, signTitle, signTopTip, svipTextButton, taskTopLayout, title, userSignViewLayout);
        }
        // getResourceName gives the full package:type/entry name, so a missing title yields a
        // message ending in :id/title. It throws Resources.NotFoundException if the id is unknown
        // to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
