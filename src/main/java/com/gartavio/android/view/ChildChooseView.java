/*
 * Header view that shows one child's avatar, name and a "relative, birth date" line, and reports
 * taps as a dropdown request. initialize inflates the layout into this view and wires every
 * tappable part to the same onClick. setChild stores the child and fills the views, and setLocked
 * hides the dropdown arrow and makes onClick ignore taps. The caller registers an
 * OnDropdownListener to open its chooser.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartavio.android.R;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class ChildChooseView extends FrameLayout implements View.OnClickListener
{

	public RoundedDraweeView avatar;
	public TextView childName;
	public TextView birthText;
	public OnDropdownListener dropdownListener;
	public Children child;

	public boolean locked = false;

	public ChildChooseView(Context context) { super(context); initialize(); }
	public ChildChooseView(Context context, AttributeSet attrs)
	{ super(context, attrs); initialize(); }
	public ChildChooseView(Context context, AttributeSet attrs, int defStyleAttr)
	{ super(context, attrs, defStyleAttr); initialize(); }
	public ChildChooseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{ super(context, attrs, defStyleAttr, defStyleRes); initialize(); }

	public void initialize()
	{
		inflate(getContext(), R.layout.child_choose_view, this);
		// In the layout editor the subviews are left unbound and no listeners are attached.
		if (isInEditMode()) return;

		findViewById(R.id.rlTextBlock).setOnClickListener(this);
		findViewById(R.id.ibDropdown).setOnClickListener(this);
		this.avatar = (RoundedDraweeView) findViewById(R.id.ivAvatar);
		this.avatar.setOnClickListener(this);
		this.childName = (TextView) findViewById(R.id.tvChildName);
		this.childName.setOnClickListener(this);
		this.birthText = (TextView) findViewById(R.id.tvBirthNice);
		this.birthText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps are dropped when no listener is set or the view is locked; the listeners stay
		// attached, so unlocking needs no rewiring.
		if (dropdownListener != null && !locked) {
			dropdownListener.onDropdownListener();
		}
	}

	public Children getChild() { return this.child; }

	public void onSetChildren(Children child) {
		// A null child leaves the previous content on screen, even though setChild has already
		// stored the null.
		if (child == null) return;

		String birth = DateUtils.iso8601shortToNiceTime(LanguageUtils.getDefaultLocale(), child.getBirthdate(), "");
		// Joins the relative label and the formatted date, so a relative of "Son" gives "Son, "
		// followed by the date.
		String birthNice = String.format("%s, %s", child.getChild_relative(), birth);
		birthText.setText(birthNice);
		childName.setText(child.getName());
		avatar.setUri(child.getAvatarMiddle(), ImageUtils.getAvatarResource(child.getGender()));
	}
	public void setChild(Children child) {
		this.child = child;
		onSetChildren(child);
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
		// INVISIBLE rather than GONE keeps the arrow's space, so the text block does not shift
		// when the view is locked.
		findViewById(R.id.ibDropdown).setVisibility(locked ? View.INVISIBLE : View.VISIBLE);
	}

	public void setOnDropdownListener(OnDropdownListener dropdownListener) { this.dropdownListener = dropdownListener; }
	public interface OnDropdownListener
	{
		void onDropdownListener();
	}
}
