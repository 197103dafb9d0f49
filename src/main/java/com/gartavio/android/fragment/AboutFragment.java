/*
 * Shows the app's about screen. It inflates a data-bound layout, fills in the installed version
 * name and a licence line with the current year, and turns five buttons into external links. Each
 * button click goes through onClick to openLink, which picks a URI by view id. openLink then
 * starts a browsable ACTION_VIEW intent from the application context, but only when some activity
 * can handle it. On every resume the fragment installs and styles the host activity's toolbar.
 */
package com.gartavio.android.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.activity.MainActivity;
import com.gartavio.android.databinding.AboutFragmentBinding;
import com.gartavio.android.extras.GartavioFragment;
import com.gartavio.android.utils.DateUtils;

public class AboutFragment extends GartavioFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; the lifecycle methods below that use it all run after that.
     */
    public AboutFragmentBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showVersion();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_about_app, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume rather than once, so the shared activity toolbar shows this
        // screen's title, icon and colour each time the screen becomes visible.
        setToolbar();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindListeners();
    }

    @Override
    public void onClick(View view) {
        openLink(view.getId());
    }

    public final void bindListeners() {
        binding.btnWebsite.setOnClickListener(this);
        binding.btniPhoneApp.setOnClickListener(this);
        binding.btnTermsOfService.setOnClickListener(this);
        binding.btnPrivacyPolicy.setOnClickListener(this);
        binding.btnGooglePlay.setOnClickListener(this);

        // The licence string resource takes the current year as its format argument.
        binding.tvAboutLicence.setText(getString(R.string.about_licence, DateUtils.getCurrentYear()));
    }

    public final void openLink(int viewId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Stays null for any view id not listed below, and the intent then carries no data.
        Uri uriLink = null;
        switch (viewId) {

            case R.id.btnWebsite: {
                uriLink = Uri.parse("https://site.example");
                break;
            }
            case R.id.btniPhoneApp: {
                uriLink = Uri.parse("https://itunes.apple.com/app/idYOUR_APP_ID");
                break;
            }
            case R.id.btnTermsOfService: {
                uriLink = Uri.parse("https://site.example/page/terms");
                break;
            }
            case R.id.btnPrivacyPolicy: {
                uriLink = Uri.parse("https://site.example/page/privacy");
                break;
            }
            case R.id.btnGooglePlay: {
                uriLink = Uri.parse("https://play.google.com/store/account/subscriptions");
                break;
            }
        }

        intent.setData(uriLink);
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app can open the link, so the click does
        // nothing instead of throwing ActivityNotFoundException. The new-task flag is needed
        // because the activity is started from the application context.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().getApplicationContext()
                    .startActivity(intent);
        }
    }

    public final void showVersion() {
        PackageInfo pInfo = null;
        try {
            pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If the package lookup failed, the version text is left empty instead of showing a null
        // name.
        binding.tvAppVersion.setText(pInfo != null ? getString(R.string.about_version) + " " + pInfo.versionName : "");
    }

    public void setToolbar() {
        // The host must be a MainActivity that has a view with the toolbar id; otherwise the cast
        // or the toolbar calls throw.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(getResources().getString(R.string.navigation_menu_about));
        toolbar.setNavigationIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_actionbar_icon_menu));
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cerulean_background));
    }
}
