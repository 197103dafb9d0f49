/*
 * Child picker toolbar whose custom content is a data-bound avatar and title. Tapping the avatar
 * opens the base class dropdown, and rebuildView refreshes the avatar and, when enabled, the
 * background colour. The title setters write to the bound title text instead of Toolbar's built-in
 * title.
 */
package com.gartavio.android.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.ToolbarChildIconPickerBinding;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.TintColorUtils;

public class ChildIconPickerToolbar extends BaseChildPickerToolbar implements View.OnClickListener {


    public ToolbarChildIconPickerBinding binding;

    public ChildIconPickerToolbar(Context context) {
        super(context);

        initialize();
    }

    public ChildIconPickerToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public ChildIconPickerToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    /**
     * Runs after the base constructor. In the layout editor binding is never inflated and stays
     * null; otherwise the layout is attached to this toolbar.
     */
    public final void initialize() {
        if (isInEditMode()) {
            return;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.toolbar_child_icon_picker, this, true);
        binding.toolbarChildAvatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.toolbar_child_avatar:
                showDropdown(binding.toolbarChildAvatar);
                break;
        }
    }

    @Override
    public void rebuildView() {

        // Stops when checkChildrenExist has already cleared the id and navigated up; getChildren
        // can still return null if the stored id matches no child.
        if (!checkChildrenExist()) {
            return;
        }

        Children children = getChildren();

        if (children == null) {
            return;
        }

        binding.toolbarChildAvatar.setUri(children.getAvatarMiddle(), ImageUtils.getAvatarResource(children.getGender()));

        // The helper returns a colour resource id, which is resolved to an actual colour here.
        if (isUpdateBackground()) {
            int actionBarColor = TintColorUtils.getActionBarColor(getContext(), TintColorUtils.ColorType.CHILDREN);
            setBackgroundColor(ContextCompat.getColor(getContext(), actionBarColor));
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.toolbarTitle.setText(title);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        binding.toolbarTitle.setText(titleId);
    }
    @Override
    public void setTitleTextColor(@ColorInt int color) {
        // Guarded because binding is null in the layout editor.
        if (binding != null && binding.toolbarTitle != null) {
            binding.toolbarTitle.setTextColor(color);
        }
    }

}
