/*
 * Drives a collapsing task header: initViews inflates the layout, caches child views and display
 * metrics, then calls applyInitialStyle. updateTaskHeader fills the text, icon, avatar and scrim
 * colour from a TaskResult. updateTaskHeaderStyle picks cover-image or plain drawables depending
 * on whether a usable image exists. While the view is attached, offsetListener turns the scroll
 * offset into a percentage and, when it crosses 80, runs the toolbar background and navigation
 * icon transitions and fades the toolbar title. The collapsed flag and the two TransitionDrawable
 * fields are shared, so the listener animates whichever drawables are current.
 */
package com.gartavio.android.view.task;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskCategory;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.TintColorUtils;
import com.gartavio.android.view.HolderTextView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public class TaskAppBarLayout extends AppBarLayout {

    public RoundedDraweeView taskIcon;
    public RoundedDraweeView avatarImage;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public HolderTextView titleView;
    public TextView toolbarTitle;
    public TextView periodView;
    public SimpleDraweeView coverImage;
    public View bottomGradientView;

    /**
     * Both drawables are set by applyInitialStyle and replaced by updateTaskHeaderStyle; the
     * offset listener reads these fields on every callback, so it always acts on the current
     * instances.
     */
    public TransitionDrawable toolbarBackground;
    public TransitionDrawable navigationIconDrawable;

    /**
     * A value of 0 means not yet read; it is filled on the first offset callback and kept after
     * that.
     */
    public int scrollRange = 0;
    /**
     * True once the header has passed 80 percent of its scroll range; updateTaskHeaderStyle reads
     * it so that restyling keeps the collapsed look.
     */
    public boolean collapsed = false;

    public TaskAppBarLayout(Context context) {
        super(context);
        initViews(context);
    }

    public TaskAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Filled once in initViews from the default display; updateTaskHeaderStyle uses its pixel
     * width to choose the cover image size.
     */
    public DisplayMetrics displayMetrics;

    public Toolbar getToolbar() {
        return toolbar;
    }

    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, final int verticalOffset) {
            if (scrollRange == 0) {
                scrollRange = appBarLayout.getTotalScrollRange();
            }
            // Offsets are zero or negative, so abs gives the distance scrolled. For example, a
            // range of 400 and an offset of -320 give 320*100/400 = 80, which collapses the
            // header, while -316 gives 79 after integer division and keeps or restores the
            // expanded state.
            int currentScrollPercentage = (Math.abs(verticalOffset)) * 100 / scrollRange;
            // The collapsed flag makes each branch fire once per threshold crossing, so
            // transitions are not restarted on every scroll step.
            if (currentScrollPercentage >= 80 && !collapsed) {
                collapsed = true;
                toolbarBackground.startTransition(300);
                ViewCompat.animate(toolbarTitle).alpha(1).setDuration(300).start();
                navigationIconDrawable.startTransition(300);
            } else if (currentScrollPercentage < 80 && collapsed) {
                collapsed = false;
                toolbarBackground.reverseTransition(300);
                ViewCompat.animate(toolbarTitle).alpha(0).setDuration(300).start();
                navigationIconDrawable.reverseTransition(300);
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while attached and removed again on detach, so it is not
        // called after the view leaves the window.
        addOnOffsetChangedListener(offsetListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnOffsetChangedListener(offsetListener);
    }

    /**
     * The title's holder is hidden first so the real title replaces the holder state set in
     * initViews.
     */
    public void updateTaskHeader(@NonNull TaskResult taskResult) {
        Task task = taskResult.getTask();
        titleView.hideHolder();
        titleView.setText(task.getTitle());
        toolbarTitle.setText(task.getTitle());

        String period = task.getPeriod();
        // An empty period is passed as null rather than as an empty string.
        periodView.setText(TextUtils.isEmpty(period) ? null : period);

        Icon icon = task.getIcon();

        int imageRes;
        String subjectAvatar;

        TaskCategory taskCategory = task.getTaskMainGroup();
        int iconBackground = ImageUtils.getTaskCategoryBackground(taskCategory.getId());
        int imageSize = DisplayUtils.dpiToPx(getContext(), 72);
        // The icon is requested at 72dp converted to pixels; with no icon, or no URI for that
        // size, the category background and category icon are shown instead.
        String hiResIcon = icon != null ? icon.getUriBySize(imageSize) : null;

        if (hiResIcon != null) {
            taskIcon.setUri(hiResIcon, iconBackground, iconBackground);
        } else {
            taskIcon.setBackground(ContextCompat.getDrawable(getContext(), iconBackground));
            taskIcon.setPlaceholderImage(ImageUtils.getTaskCategoryIcon(taskCategory.getId()));
        }

        int actionBarColor;

        // For USER targets the avatar, fallback resource and scrim colour come from the stored
        // user account; otherwise they come from the children record on the result, and both paths
        // are keyed by gender.
        if (taskResult.getTask().getTarget() == Task.Target.USER) {
            UserAccount userAccount = PreferenceManager.getInstance(getContext()).getUserAccount();
            imageRes = ImageUtils.getAvatarResource(userAccount.getGender());
            subjectAvatar = userAccount.getAvatarSmall();
            actionBarColor = TintColorUtils.getActionBarColor(userAccount.getGender(), TintColorUtils.ColorType.USER);
        } else {
            Children children = taskResult.getChildren();
            imageRes = ImageUtils.getAvatarResource(children.getGender());
            subjectAvatar = children.getAvatarSmall();
            actionBarColor = TintColorUtils.getActionBarColor(children.getGender(), TintColorUtils.ColorType.CHILDREN);
        }
        avatarImage.setUri(subjectAvatar, imageRes);
        collapsingToolbar.setContentScrimResource(actionBarColor);
    }

    public void updateTaskHeaderStyle(@Nullable Image image) {
        int imageSize = Image.nearestSize(displayMetrics.widthPixels);
        int contentColorRes;

        // With a usable cover image at the chosen size, the text is white over a visible bottom
        // gradient; otherwise the text is black, the gradient is hidden and the
        // transparent-variant toolbar drawables are used.
        if (Image.checkImage(image, imageSize)) {
            coverImage.setImageURI(image.getObjUri(imageSize));
            contentColorRes = android.R.color.white;
            bottomGradientView.setVisibility(View.VISIBLE);
            toolbarBackground = (TransitionDrawable) ContextCompat.getDrawable(getContext(), R.drawable.transition_taskview_toolbar);
            navigationIconDrawable = (TransitionDrawable) ContextCompat.getDrawable(getContext(), R.drawable.transition_taskview_toolbar_nav_white);
        } else {
            contentColorRes = android.R.color.black;
            bottomGradientView.setVisibility(View.INVISIBLE);
            toolbarBackground = (TransitionDrawable) ContextCompat.getDrawable(getContext(), R.drawable.transition_taskview_toolbar_transparent);
            navigationIconDrawable = (TransitionDrawable) ContextCompat.getDrawable(getContext(), R.drawable.transition_taskview_toolbar_nav);
        }

        titleView.setTextColor(ContextCompat.getColor(getContext(), contentColorRes));
        periodView.setTextColor(ContextCompat.getColor(getContext(), contentColorRes));

        toolbarBackground.setCrossFadeEnabled(true);
        navigationIconDrawable.setCrossFadeEnabled(true);

        toolbar.setBackground(toolbarBackground);
        toolbar.setNavigationIcon(navigationIconDrawable);

        // New drawables start in their first state. If the header is already collapsed, they are
        // jumped to the end state at once, because the listener only transitions when the 80
        // percent threshold is crossed again.
        if (collapsed) {
            navigationIconDrawable.startTransition(0);
            toolbarBackground.startTransition(0);
        }
    }

    public final void applyInitialStyle(Context context) {
        // The toolbar background from the layout must already be a TransitionDrawable, or this
        // cast fails.
        toolbarBackground = (TransitionDrawable) toolbar.getBackground();
        toolbarBackground.setCrossFadeEnabled(true);
        // A zero duration hides the toolbar title immediately; it fades in only once the header
        // collapses.
        ViewCompat.animate(toolbarTitle).alpha(0).setDuration(0).start();
        // The white navigation icon is the default until updateTaskHeaderStyle chooses one based
        // on the cover image.
        navigationIconDrawable = (TransitionDrawable) ContextCompat.getDrawable(context, R.drawable.transition_taskview_toolbar_nav_white);
        navigationIconDrawable.setCrossFadeEnabled(true);
        toolbar.setNavigationIcon(navigationIconDrawable);
    }

    public final void initViews(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // Inflation must come before the findViewById lookups below, which read from the inflated
        // children.
        inflate(context, R.layout.view_task_appbar, this);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        coverImage = (SimpleDraweeView) findViewById(R.id.app_bar_cover);
        taskIcon = (RoundedDraweeView) findViewById(R.id.ivIcon);
        avatarImage = (RoundedDraweeView) findViewById(R.id.ivSubject);
        bottomGradientView = findViewById(R.id.bottom_gradient_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        periodView = (TextView) findViewById(R.id.tvTaskPeriod);

        titleView = (HolderTextView) findViewById(R.id.tvTaskTitle);
        // The holder stays shown until updateTaskHeader calls hideHolder.
        titleView.showHolder();

        // Runs last because it needs toolbar and toolbarTitle to be found already.
        applyInitialStyle(context);
    }
}
