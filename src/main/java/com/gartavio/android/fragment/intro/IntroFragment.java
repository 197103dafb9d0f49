/*
 * Base class for intro slides: onResume starts a slide's animation when AppInstallation allows
 * intro animation and otherwise shows its static state, and onPause stops it under the same check.
 */
package com.gartavio.android.fragment.intro;

import androidx.fragment.app.Fragment;

import com.gartavio.android.framework.AppInstallation;

public abstract class IntroFragment extends Fragment {

    @Override
    public void onPause() {
        if (AppInstallation.get().canShowIntroAnimation()) {
            stopAnimation();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a slide marked visible to the user reacts on resume, so off-screen pages stay idle.
        if (getUserVisibleHint()) {
            if (AppInstallation.get().canShowIntroAnimation()) {
                startAnimation();
            } else {
                showStaticSlide();
            }
        }
    }

    public abstract void showStaticSlide();

    public abstract void startAnimation();

    public abstract void stopAnimation();
}
