/*
 * Child picker toolbar showing a menu navigation icon, plus the current child's avatar, name and
 * pending-deletion date. The avatar and profile views open the profile of the child whose id is
 * stored in preferences. The name area and arrow open the base class dropdown, anchored to the
 * name layout. rebuildView reloads the child and fills in these views.
 */
package com.gartavio.android.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gartavio.android.AppRouter;
import com.gartavio.android.R;
import com.gartavio.android.activity.ProfileActivity;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.utils.TintColorUtils;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class ChildPickerToolbar extends BaseChildPickerToolbar implements View.OnClickListener {

    public RoundedDraweeView avatarView;
    public TextView deletionDateView, nameView;
    public RelativeLayout nameLayout;

    public ChildPickerToolbar(Context context) {
        super(context);

        initialize();
    }

    public ChildPickerToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public ChildPickerToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    /**
     * The layout is inflated even in the layout editor so the preview shows it. View lookups and
     * click listeners are set up only at runtime, so every field stays null in the editor.
     */
    public void initialize() {
        setNavigationIcon(R.drawable.ic_actionbar_icon_menu);

        inflate(getContext(), R.layout.actionbar_children_item, this);

        if (isInEditMode()) {
            return;
        }

        findViewById(R.id.toolbar_child_profile).setOnClickListener(this);
        findViewById(R.id.toolbar_dropdown_arrow).setOnClickListener(this);

        avatarView = (RoundedDraweeView) findViewById(R.id.toolbar_child_avatar);
        avatarView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.toolbar_child_name);
        deletionDateView = (TextView) findViewById(R.id.tvDeletionDate);
        nameLayout = (RelativeLayout) findViewById(R.id.toolbar_child_name_layout);
        nameLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Two ids map to each action: profile and avatar open the profile. Arrow and name layout
        // open the dropdown, always anchored to nameLayout whichever was tapped.
        switch (v.getId()) {
            case R.id.toolbar_child_profile:
            case R.id.toolbar_child_avatar:
                AppRouter.launchKidProfile(getContext(), getPreferenceManager().getLastChildId(), ProfileActivity.Profile.CHILD_INFO);
                break;
            case R.id.toolbar_dropdown_arrow:
            case R.id.toolbar_child_name_layout:
                showDropdown(nameLayout);
                break;
        }
    }

    @Override
    public void rebuildView() {

        // Returns early if there are no children (the base has already navigated up) or if the
        // stored id matches none.
        if (!checkChildrenExist()) {
            return;
        }

        Children children = getChildren();

        if (children == null) {
            return;
        }

        nameView.setText(children.getName());
        avatarView.setUri(children.getAvatarMiddle(), ImageUtils.getAvatarResource(children.getGender()));

        if (isUpdateBackground()) {
            int actionBarColor = TintColorUtils.getActionBarColor(getContext(), TintColorUtils.ColorType.CHILDREN);
            setBackgroundColor(ContextCompat.getColor(getContext(), actionBarColor));
        }
        // Only the literal text "null" hides the deletion label. Any other value is parsed as a
        // short ISO 8601 date, formatted for the default locale and put into the will-be-deleted
        // string.
        if (!children.getDeletedDate().equals("null")) {
            deletionDateView.setText(getResources().getString(R.string.child_picker_will_be_deleted,
                    DateUtils.iso8601shortToBirthday(LanguageUtils.getDefaultLocale(), children.getDeletedDate())));
            deletionDateView.setVisibility(View.VISIBLE);
        } else {
            deletionDateView.setVisibility(View.GONE);
        }

    }
}
