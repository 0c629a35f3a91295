/*
 * Binds the activity_user_edit_info layout to typed, non-null references, so callers reach its
 * views through fields instead of repeated id lookups. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root to bind
 * directly. bind resolves every required id below the root once, in a fixed order. It stops at the
 * first id it cannot find and throws an exception naming that id. Only when every lookup succeeds
 * does it call the private constructor, so a binding object never exists with a missing view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.personal.edit.UserEditTagLayout;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.VideoCoverStatusView;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.VoiceFilePlayView;
import com.rendalia.tianmi.widgets.AppToolbar;

/**
 * Holds one public final field per looked-up view plus the private root. The fields are assigned
 * once in the constructor and never reassigned, so an instance always reflects the view tree it
 * was bound to. If the layout is inflated again, a new binding has to be made from the new root.
 */
public final class ActivityUserEditInfoBinding implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout because bind casts the root to that class before
     * the constructor stores it; getRoot is the only member that hands it out.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Many rows come as a plain View paired with a field of the same stem plus Value, such as
     * acceptAppointment and acceptAppointmentValue. The plain one is declared only as View, so a
     * caller that needs a narrower type must cast it itself, and this class does not check that
     * cast.
     */
    @NonNull
    public final View acceptAppointment;
    @NonNull
    public final TextView acceptAppointmentValue;
    /**
     * albumEnter and videoEnter are the only ConstraintLayout fields outside the lay-prefixed
     * group. bind requires the views behind them to be ConstraintLayout instances, or a subclass,
     * or the lookup assignment fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout albumEnter;
    @NonNull
    public final View albumPart;
    @NonNull
    public final View attractivePart;
    @NonNull
    public final TextView attractivePartValue;
    @NonNull
    public final View avatar;
    @NonNull
    public final ImageView avatarValue;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final View birthday;
    @NonNull
    public final TextView birthdayValue;
    /**
     * book, food, movie, music, sport, tag and travel share the UserEditTagLayout type. Each must
     * be declared with that class, or a subclass, at its id in the layout, otherwise bind fails
     * with ClassCastException at that lookup.
     */
    @NonNull
    public final UserEditTagLayout book;
    @NonNull
    public final ImageView fitsSys;
    @NonNull
    public final UserEditTagLayout food;
    @NonNull
    public final View hasCar;
    @NonNull
    public final TextView hasCarValue;
    @NonNull
    public final View hasHouse;
    @NonNull
    public final TextView hasHouseValue;
    @NonNull
    public final View height;
    @NonNull
    public final TextView heightValue;
    @NonNull
    public final View homeTown;
    @NonNull
    public final ImageView homeTownIv;
    @NonNull
    public final TextView homeTownName;
    @NonNull
    public final TextView homeTownValue;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView iconVideo;
    @NonNull
    public final View job;
    @NonNull
    public final TextView jobValue;
    /**
     * layBase, layInterest, layMore and layTag pair by suffix with the TextView fields topBase,
     * topInterest, topMore and topTag. Both sets are looked up independently, so removing any one
     * of them from the layout breaks bind even if its partner stays.
     */
    @NonNull
    public final ConstraintLayout layBase;
    @NonNull
    public final ConstraintLayout layInterest;
    @NonNull
    public final ConstraintLayout layMore;
    @NonNull
    public final ConstraintLayout layTag;
    /**
     * line1 to line3 are looked up like every other field, so although they are typed only as View
     * they are still required to exist in the layout.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View marriageBefore;
    @NonNull
    public final TextView marriageBeforeValue;
    @NonNull
    public final View monthSalary;
    @NonNull
    public final TextView monthSalaryValue;
    @NonNull
    public final View moodState;
    @NonNull
    public final TextView moodStateValue;
    @NonNull
    public final UserEditTagLayout movie;
    @NonNull
    public final UserEditTagLayout music;
    @NonNull
    public final View nickname;
    @NonNull
    public final TextView nicknameValue;
    /**
     * settings is the only FrameLayout field; the view at this id must be a FrameLayout or a
     * subclass of it for bind to succeed.
     */
    @NonNull
    public final FrameLayout settings;
    @NonNull
    public final View sign;
    @NonNull
    public final TextView signText;
    @NonNull
    public final TextView signValue;
    @NonNull
    public final UserEditTagLayout sport;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final UserEditTagLayout tag;
    /**
     * Typed as AppToolbar, so the layout must declare that class or a subclass at the toolbar id;
     * a view of any other class there makes bind throw ClassCastException.
     */
    @NonNull
    public final AppToolbar toolbar;
    @NonNull
    public final TextView topBase;
    @NonNull
    public final TextView topInterest;
    @NonNull
    public final TextView topMore;
    @NonNull
    public final TextView topTag;
    @NonNull
    public final UserEditTagLayout travel;
    @NonNull
    public final View videoCover;
    @NonNull
    public final TextView videoCoverText;
    /**
     * videoCoverValue and voiceFilePlayValue use custom widget classes. The inflater creates them
     * from the layout through their View constructors, so these classes must stay constructible
     * that way for inflate to succeed before bind even runs.
     */
    @NonNull
    public final VideoCoverStatusView videoCoverValue;
    @NonNull
    public final ConstraintLayout videoEnter;
    @NonNull
    public final View videoPart;
    @NonNull
    public final TextView videoText;
    @NonNull
    public final View voiceFilePlay;
    @NonNull
    public final ImageView voiceFilePlayDelete;
    @NonNull
    public final TextView voiceFilePlayText;
    @NonNull
    public final VoiceFilePlayView voiceFilePlayValue;
    @NonNull
    public final View weight;
    @NonNull
    public final TextView weightValue;

    /**
     * Receives views that bind has already checked for null. Because it is private, bind is the
     * only way to reach it, which keeps the non-null promise of the annotations. The arguments are
     * positional and many share a type, so inserting or reordering a parameter needs the same
     * change in the call at the end of bind. Otherwise two views of the same type would be
     * silently swapped without any compile error.
     */
    private ActivityUserEditInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View acceptAppointment,
            @NonNull TextView acceptAppointmentValue, @NonNull ConstraintLayout albumEnter,
            @NonNull View albumPart, @NonNull View attractivePart, @NonNull TextView attractivePartValue,
            @NonNull View avatar, @NonNull ImageView avatarValue, @NonNull ImageView bg,
            @NonNull View birthday, @NonNull TextView birthdayValue, @NonNull UserEditTagLayout book,
            @NonNull ImageView fitsSys, @NonNull UserEditTagLayout food, @NonNull View hasCar,
            @NonNull TextView hasCarValue, @NonNull View hasHouse, @NonNull TextView hasHouseValue,
            @NonNull View height, @NonNull TextView heightValue, @NonNull View homeTown,
            @NonNull ImageView homeTownIv, @NonNull TextView homeTownName,
            @NonNull TextView homeTownValue, @NonNull ImageView icon, @NonNull ImageView iconVideo,
            @NonNull View job, @NonNull TextView jobValue, @NonNull ConstraintLayout layBase,
            @NonNull ConstraintLayout layInterest, @NonNull ConstraintLayout layMore,
            @NonNull ConstraintLayout layTag, @NonNull View line1, @NonNull View line2,
            @NonNull View line3, @NonNull View marriageBefore, @NonNull TextView marriageBeforeValue,
            @NonNull View monthSalary, @NonNull TextView monthSalaryValue, @NonNull View moodState,
            @NonNull TextView moodStateValue, @NonNull UserEditTagLayout movie,
            @NonNull UserEditTagLayout music, @NonNull View nickname, @NonNull TextView nicknameValue,
            @NonNull FrameLayout settings, @NonNull View sign, @NonNull TextView signText,
            @NonNull TextView signValue, @NonNull UserEditTagLayout sport, @NonNull TextView statusText,
            @NonNull UserEditTagLayout tag, @NonNull AppToolbar toolbar, @NonNull TextView topBase,
            @NonNull TextView topInterest, @NonNull TextView topMore, @NonNull TextView topTag,
            @NonNull UserEditTagLayout travel, @NonNull View videoCover,
            @NonNull TextView videoCoverText, @NonNull VideoCoverStatusView videoCoverValue,
            @NonNull ConstraintLayout videoEnter, @NonNull View videoPart, @NonNull TextView videoText,
            @NonNull View voiceFilePlay, @NonNull ImageView voiceFilePlayDelete,
            @NonNull TextView voiceFilePlayText, @NonNull VoiceFilePlayView voiceFilePlayValue,
            @NonNull View weight, @NonNull TextView weightValue) {
        // Plain field copies with no checks of their own; their order does not matter because no
        // assignment reads another field.
        this.rootView = rootView;
        this.acceptAppointment = acceptAppointment;
        this.acceptAppointmentValue = acceptAppointmentValue;
        this.albumEnter = albumEnter;
        this.albumPart = albumPart;
        this.attractivePart = attractivePart;
        this.attractivePartValue = attractivePartValue;
        this.avatar = avatar;
        this.avatarValue = avatarValue;
        this.bg = bg;
        this.birthday = birthday;
        this.birthdayValue = birthdayValue;
        this.book = book;
        this.fitsSys = fitsSys;
        this.food = food;
        this.hasCar = hasCar;
        this.hasCarValue = hasCarValue;
        this.hasHouse = hasHouse;
        this.hasHouseValue = hasHouseValue;
        this.height = height;
        this.heightValue = heightValue;
        this.homeTown = homeTown;
        this.homeTownIv = homeTownIv;
        this.homeTownName = homeTownName;
        this.homeTownValue = homeTownValue;
        this.icon = icon;
        this.iconVideo = iconVideo;
        this.job = job;
        this.jobValue = jobValue;
        this.layBase = layBase;
        this.layInterest = layInterest;
        this.layMore = layMore;
        this.layTag = layTag;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.marriageBefore = marriageBefore;
        this.marriageBeforeValue = marriageBeforeValue;
        this.monthSalary = monthSalary;
        this.monthSalaryValue = monthSalaryValue;
        this.moodState = moodState;
        this.moodStateValue = moodStateValue;
        this.movie = movie;
        this.music = music;
        this.nickname = nickname;
        this.nicknameValue = nicknameValue;
        this.settings = settings;
        this.sign = sign;
        this.signText = signText;
        this.signValue = signValue;
        this.sport = sport;
        this.statusText = statusText;
        this.tag = tag;
        this.toolbar = toolbar;
        this.topBase = topBase;
        this.topInterest = topInterest;
        this.topMore = topMore;
        this.topTag = topTag;
        this.travel = travel;
        this.videoCover = videoCover;
        this.videoCoverText = videoCoverText;
        this.videoCoverValue = videoCoverValue;
        this.videoEnter = videoEnter;
        this.videoPart = videoPart;
        this.videoText = videoText;
        this.voiceFilePlay = voiceFilePlay;
        this.voiceFilePlayDelete = voiceFilePlayDelete;
        this.voiceFilePlayText = voiceFilePlayText;
        this.voiceFilePlayValue = voiceFilePlayValue;
        this.weight = weight;
        this.weightValue = weightValue;
    }

    /**
     * Returns the same root instance that bind received, without inflating or looking anything up
     * again, so repeated calls give one object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching. Because no parent is known,
     * LayoutInflater does not turn the root's layout_ attributes into LayoutParams. The caller's
     * container, such as the one behind setContentView, decides the sizing when it adds the root.
     */
    @NonNull
    public static ActivityUserEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, the addView call below throws NullPointerException after the layout has already been
     * inflated.
     */
    @NonNull
    public static ActivityUserEditInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is wanted. Passing parent still
        // lets LayoutInflater build LayoutParams from it. The attach itself is done by addView
        // below, because inflate with attachToRoot true returns the parent instead of the inflated
        // root, and bind needs the root.
        View view = inflater.inflate(R.layout.activity_user_edit_info, parent, false);
        // addView without an index appends the root as the last child of parent, after any
        // children it already has.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs whether or not the view was attached. Its lookups search below the inflated
        // root, never the parent, so views elsewhere in parent cannot satisfy them.
        return bind(view);
    }

    /**
     * Looks up each required id below rootView with ViewBindings.findChildViewById, which searches
     * the children's subtrees but does not match rootView itself. It accepts any root whose tree
     * came from this layout, not only one produced by the inflate methods here. It throws
     * NullPointerException naming the first missing id, or ClassCastException if a view has the
     * wrong class or the root is not a ConstraintLayout.
     */
    @NonNull
    public static ActivityUserEditInfoBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so its value survives the break. Each step writes the
        // id it is about to look up, so after a break it still holds exactly the id that failed.
        int id;
        // Labeled block used as a forward jump. Any failed lookup breaks out to the error path
        // after it, and the successful path leaves only through the return inside, so the code
        // after the block runs only on failure.
        missingId:
        {
            // Lookups follow the order of the field declarations, so when several ids are missing
            // the error names only the earliest one. For example, with both avatar and weight gone
            // from the layout, bind breaks at avatar and the message names avatar alone.
            id = R.id.acceptAppointment;
            View acceptAppointment = ViewBindings.findChildViewById(rootView, id);
            if (acceptAppointment == null) {
                break missingId;
            }

            id = R.id.acceptAppointmentValue;
            // The generic result of findChildViewById is cast to TextView at this assignment. A
            // view of another class at this id therefore raises ClassCastException here, not the
            // missing-id error.
            TextView acceptAppointmentValue = ViewBindings.findChildViewById(rootView, id);
            if (acceptAppointmentValue == null) {
                break missingId;
            }

            id = R.id.albumEnter;
            ConstraintLayout albumEnter = ViewBindings.findChildViewById(rootView, id);
            if (albumEnter == null) {
                break missingId;
            }

            id = R.id.albumPart;
            View albumPart = ViewBindings.findChildViewById(rootView, id);
            if (albumPart == null) {
                break missingId;
            }

            id = R.id.attractivePart;
            View attractivePart = ViewBindings.findChildViewById(rootView, id);
            if (attractivePart == null) {
                break missingId;
            }

            id = R.id.attractivePartValue;
            TextView attractivePartValue = ViewBindings.findChildViewById(rootView, id);
            if (attractivePartValue == null) {
                break missingId;
            }

            id = R.id.avatar;
            View avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatarValue;
            ImageView avatarValue = ViewBindings.findChildViewById(rootView, id);
            if (avatarValue == null) {
                break missingId;
            }

            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.birthday;
            View birthday = ViewBindings.findChildViewById(rootView, id);
            if (birthday == null) {
                break missingId;
            }

            id = R.id.birthdayValue;
            TextView birthdayValue = ViewBindings.findChildViewById(rootView, id);
            if (birthdayValue == null) {
                break missingId;
            }

            id = R.id.book;
            // Custom classes are checked the same way as platform ones. The cast only needs the
            // found view to be an instance of UserEditTagLayout, so a subclass of it passes.
            UserEditTagLayout book = ViewBindings.findChildViewById(rootView, id);
            if (book == null) {
                break missingId;
            }

            id = R.id.fitsSys;
            ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
            if (fitsSys == null) {
                break missingId;
            }

            id = R.id.food;
            UserEditTagLayout food = ViewBindings.findChildViewById(rootView, id);
            if (food == null) {
                break missingId;
            }

            id = R.id.hasCar;
            View hasCar = ViewBindings.findChildViewById(rootView, id);
            if (hasCar == null) {
                break missingId;
            }

            id = R.id.hasCarValue;
            TextView hasCarValue = ViewBindings.findChildViewById(rootView, id);
            if (hasCarValue == null) {
                break missingId;
            }

            id = R.id.hasHouse;
            View hasHouse = ViewBindings.findChildViewById(rootView, id);
            if (hasHouse == null) {
                break missingId;
            }

            id = R.id.hasHouseValue;
            TextView hasHouseValue = ViewBindings.findChildViewById(rootView, id);
            if (hasHouseValue == null) {
                break missingId;
            }

            id = R.id.height;
            View height = ViewBindings.findChildViewById(rootView, id);
            if (height == null) {
                break missingId;
            }

            id = R.id.heightValue;
            TextView heightValue = ViewBindings.findChildViewById(rootView, id);
            if (heightValue == null) {
                break missingId;
            }

            id = R.id.homeTown;
            View homeTown = ViewBindings.findChildViewById(rootView, id);
            if (homeTown == null) {
                break missingId;
            }

            id = R.id.homeTownIv;
            ImageView homeTownIv = ViewBindings.findChildViewById(rootView, id);
            if (homeTownIv == null) {
                break missingId;
            }

            id = R.id.homeTownName;
            TextView homeTownName = ViewBindings.findChildViewById(rootView, id);
            if (homeTownName == null) {
                break missingId;
            }

            id = R.id.homeTownValue;
            TextView homeTownValue = ViewBindings.findChildViewById(rootView, id);
            if (homeTownValue == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconVideo;
            ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
            if (iconVideo == null) {
                break missingId;
            }

            id = R.id.job;
            View job = ViewBindings.findChildViewById(rootView, id);
            if (job == null) {
                break missingId;
            }

            id = R.id.jobValue;
            TextView jobValue = ViewBindings.findChildViewById(rootView, id);
            if (jobValue == null) {
                break missingId;
            }

            id = R.id.layBase;
            ConstraintLayout layBase = ViewBindings.findChildViewById(rootView, id);
            if (layBase == null) {
                break missingId;
            }

            id = R.id.layInterest;
            ConstraintLayout layInterest = ViewBindings.findChildViewById(rootView, id);
            if (layInterest == null) {
                break missingId;
            }

            id = R.id.layMore;
            ConstraintLayout layMore = ViewBindings.findChildViewById(rootView, id);
            if (layMore == null) {
                break missingId;
            }

            id = R.id.layTag;
            ConstraintLayout layTag = ViewBindings.findChildViewById(rootView, id);
            if (layTag == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.marriageBefore;
            View marriageBefore = ViewBindings.findChildViewById(rootView, id);
            if (marriageBefore == null) {
                break missingId;
            }

            id = R.id.marriageBeforeValue;
            TextView marriageBeforeValue = ViewBindings.findChildViewById(rootView, id);
            if (marriageBeforeValue == null) {
                break missingId;
            }

            id = R.id.monthSalary;
            View monthSalary = ViewBindings.findChildViewById(rootView, id);
            if (monthSalary == null) {
                break missingId;
            }

            id = R.id.monthSalaryValue;
            TextView monthSalaryValue = ViewBindings.findChildViewById(rootView, id);
            if (monthSalaryValue == null) {
                break missingId;
            }

            id = R.id.moodState;
            View moodState = ViewBindings.findChildViewById(rootView, id);
            if (moodState == null) {
                break missingId;
            }

            id = R.id.moodStateValue;
            TextView moodStateValue = ViewBindings.findChildViewById(rootView, id);
            if (moodStateValue == null) {
                break missingId;
            }

            id = R.id.movie;
            UserEditTagLayout movie = ViewBindings.findChildViewById(rootView, id);
            if (movie == null) {
                break missingId;
            }

            id = R.id.music;
            UserEditTagLayout music = ViewBindings.findChildViewById(rootView, id);
            if (music == null) {
                break missingId;
            }

            id = R.id.nickname;
            View nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.nicknameValue;
            TextView nicknameValue = ViewBindings.findChildViewById(rootView, id);
            if (nicknameValue == null) {
                break missingId;
            }

            id = R.id.settings;
            FrameLayout settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.sign;
            View sign = ViewBindings.findChildViewById(rootView, id);
            if (sign == null) {
                break missingId;
            }

            id = R.id.signText;
            TextView signText = ViewBindings.findChildViewById(rootView, id);
            if (signText == null) {
                break missingId;
            }

            id = R.id.signValue;
            TextView signValue = ViewBindings.findChildViewById(rootView, id);
            if (signValue == null) {
                break missingId;
            }

            id = R.id.sport;
            UserEditTagLayout sport = ViewBindings.findChildViewById(rootView, id);
            if (sport == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tag;
            UserEditTagLayout tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Like every lookup, a match anywhere in the subtree counts. The search goes child by
            // child and returns the first match, so if two descendants share this id, the one in
            // the earlier child's subtree is bound.
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topBase;
            TextView topBase = ViewBindings.findChildViewById(rootView, id);
            if (topBase == null) {
                break missingId;
            }

            id = R.id.topInterest;
            TextView topInterest = ViewBindings.findChildViewById(rootView, id);
            if (topInterest == null) {
                break missingId;
            }

            id = R.id.topMore;
            TextView topMore = ViewBindings.findChildViewById(rootView, id);
            if (topMore == null) {
                break missingId;
            }

            id = R.id.topTag;
            TextView topTag = ViewBindings.findChildViewById(rootView, id);
            if (topTag == null) {
                break missingId;
            }

            id = R.id.travel;
            UserEditTagLayout travel = ViewBindings.findChildViewById(rootView, id);
            if (travel == null) {
                break missingId;
            }

            id = R.id.videoCover;
            View videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.videoCoverText;
            TextView videoCoverText = ViewBindings.findChildViewById(rootView, id);
            if (videoCoverText == null) {
                break missingId;
            }

            id = R.id.videoCoverValue;
            VideoCoverStatusView videoCoverValue = ViewBindings.findChildViewById(rootView, id);
            if (videoCoverValue == null) {
                break missingId;
            }

            id = R.id.videoEnter;
            ConstraintLayout videoEnter = ViewBindings.findChildViewById(rootView, id);
            if (videoEnter == null) {
                break missingId;
            }

            id = R.id.videoPart;
            View videoPart = ViewBindings.findChildViewById(rootView, id);
            if (videoPart == null) {
                break missingId;
            }

            id = R.id.videoText;
            TextView videoText = ViewBindings.findChildViewById(rootView, id);
            if (videoText == null) {
                break missingId;
            }

            id = R.id.voiceFilePlay;
            View voiceFilePlay = ViewBindings.findChildViewById(rootView, id);
            if (voiceFilePlay == null) {
                break missingId;
            }

            id = R.id.voiceFilePlayDelete;
            ImageView voiceFilePlayDelete = ViewBindings.findChildViewById(rootView, id);
            if (voiceFilePlayDelete == null) {
                break missingId;
            }

            id = R.id.voiceFilePlayText;
            TextView voiceFilePlayText = ViewBindings.findChildViewById(rootView, id);
            if (voiceFilePlayText == null) {
                break missingId;
            }

            id = R.id.voiceFilePlayValue;
            VoiceFilePlayView voiceFilePlayValue = ViewBindings.findChildViewById(rootView, id);
            if (voiceFilePlayValue == null) {
                break missingId;
            }

            id = R.id.weight;
            View weight = ViewBindings.findChildViewById(rootView, id);
            if (weight == null) {
                break missingId;
            }

            // Last required lookup; getting past it means every local passed to the constructor
            // below is non-null.
            id = R.id.weightValue;
            TextView weightValue = ViewBindings.findChildViewById(rootView, id);
            if (weightValue == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup. A tree that has
            // all the ids but a root of another class therefore fails with ClassCastException, not
            // the missing-id message. The arguments must match the constructor's parameter order
            // exactly.
            return new ActivityUserEditInfoBinding((ConstraintLayout) rootView, acceptAppointment,
                    acceptAppointmentValue, albumEnter, albumPart, attractivePart,
                    attractivePartValue, avatar, avatarValue, bg, birthday, birthdayValue, book,
                    fitsSys, food, hasCar, hasCarValue, hasHouse, hasHouseValue, height,
                    heightValue, homeTown, homeTownIv, homeTownName, homeTownValue, icon, iconVideo,
                    job, jobValue, layBase, layInterest, layMore, layTag, line1, line2, line3,
                    marriageBefore, marriageBeforeValue, monthSalary, monthSalaryValue, moodState,
                    moodStateValue, movie, music, nickname, nicknameValue, settings, sign,
                    signText, signValue, sport, statusText, tag, toolbar, topBase, topInterest,
                    topMore, topTag, travel, videoCover, videoCoverText, videoCoverValue, videoEnter,
                    videoPart, videoText, voiceFilePlay, voiceFilePlayDelete, voiceFilePlayText,
                    voiceFilePlayValue, weight, weightValue);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full resource
        // name, so the message shows a name ending in id/weightValue, for example, rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so neither bind nor the inflate methods
        // declare a throws clause. A layout that lacks a required view fails here at bind time,
        // not later on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
