/*
 * Shows a dialog announcing a new badge, with the badge's name, message and image, plus close and
 * share actions. getInstance stores the name, id, web address and message in the arguments bundle.
 * After the view is inflated, bindViews reads them back, and loadBadgeImage builds the image
 * address from the id and the screen density. Sharing dismisses the dialog and opens a chooser for
 * a plain-text send intent that contains the web address.
 */
package com.gartavio.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.NewBadgeDialogBinding;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.LanguageUtils;

public class NewBadgeDialogFragment extends DialogFragment implements View.OnClickListener {

    public NewBadgeDialogBinding binding;

    /**
     * Values travel in the arguments so they survive the fragment being recreated; title is stored
     * under MESSAGE and shown as the badge text.
     */
    public static NewBadgeDialogFragment getInstance(String name, int id, String webUri, String title) {
        Bundle args = new Bundle();
        NewBadgeDialogFragment fragment = new NewBadgeDialogFragment();
        args.putString("NAME", name);
        args.putString("WEB_URI", webUri);
        args.putString("MESSAGE", title);
        args.putInt("ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    public final void bindViews() {
        binding.ivClose.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        loadBadgeImage();

        Bundle args = getArguments();
        binding.tvBadgeTitle.setText(args.getString("NAME"));
        binding.tvBadgeText.setText(args.getString("MESSAGE"));
    }

    public final void loadBadgeImage() {
        int badgeId = getArguments().getInt("ID");
        String density = DisplayUtils.getDensityName(getActivity());
        // Joins base, media path, density name, the fixed big folder, then the id and extension;
        // for a density name of hdpi and id 7 this ends in media/badges/hdpi/big/7.png.
        String uri = String.format(LanguageUtils.getDefaultLocale(), "%s%s%s/%s/%d%s", "https://badges.example/", "media/badges/", density, "big", badgeId, ".png");
        binding.ivBadgeCover.setUri(uri);
    }

    public final void shareBadge() {
        // Allowing state loss keeps the dismiss from failing if the activity state has already
        // been saved.
        dismissAllowingStateLoss();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.new_badge_share_text, getArguments().getString("WEB_URI")));
        sharingIntent.setType("text/plain");
        startActivityForResult(Intent.createChooser(sharingIntent, getResources().getText(R.string.new_badge_share_with)), 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        } else if (v.getId() == R.id.btnShare) {
            shareBadge();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drops the title bar and applies the app's dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Gartavio_DialogFragment);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        //Making the background dimmer
        Drawable colorDrawable = new ColorDrawable(0xFF000000);
        // An alpha of 130 out of 255 leaves the black backdrop about half opaque.
        colorDrawable.setAlpha(130);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_new_badge, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews needs the binding that onCreateView has just set.
        bindViews();
    }
}
