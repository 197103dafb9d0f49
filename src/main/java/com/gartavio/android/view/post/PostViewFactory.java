/*
 * Abstract FrameLayout that renders one post: each constructor inflates a shared base layout and
 * asks the subclass, through initHeaderLayout/onInitHeaderLayout and
 * initContentLayout/onInitContentLayout, for the views that fill its header and content slots. get
 * picks the subclass from the post's mode. setPost stores the post, fills the counters, public
 * label, menu, share button and task block from it, and ends by calling the subclass's onSetPost.
 * setPostListener reads the stored post to tag clickable views with ids, so it must follow
 * setPost. The base header helpers let subclasses reuse a common author, date and child header.
 */
package com.gartavio.android.view.post;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gartavio.android.R;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.Icon;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.extras.PostViewClickListener;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public abstract class PostViewFactory extends FrameLayout {

    /**
     * Set only by setPost; the update, bind and listener methods all dereference it, so calling
     * them before a post is bound throws a NullPointerException.
     */
    public Post post;
    public RoundedDraweeView childAvatar;
    public DraweeView authorAvatar;
    public TextView authorName;
    public TextView dateText;
    public TextView childName;
    /**
     * Stored by setPost and read by setBaseHeader to decide whether the child name and avatar are
     * revealed.
     */
    public boolean showChild;

    public TextView commentsText;
    public TextView likeText;
    public ImageButton shareButton;
    public ImageButton menuButton;

    public LinearLayout itemRoot;
    public PostViewClickListener postListener;

    /**
     * Written only by the four-argument setPost and read back by isStatusesPreview; nothing in
     * this class changes the layout based on it.
     */
    public boolean statusesPreview = false;
    public boolean postPublic;
    public TextView publicLabel;
    public RelativeLayout bottomPanel;
    public FrameLayout header;

    public RelativeLayout taskInfo;
    public TextView taskCategory;
    public TextView taskTitle;
    public RoundedDraweeView taskIcon;

    /**
     * All three constructors run setupLayout inside the superclass constructor, so the subclass
     * hooks execute before the subclass constructor body and before its field initializers; a
     * subclass field given an initializer would overwrite whatever a hook assigned to it.
     */
    public PostViewFactory(Context context) {
        super(context);
        setupLayout();
    }

    public PostViewFactory(Context context, AttributeSet attr) {
        super(context, attr);
        setupLayout();
    }

    public PostViewFactory(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setupLayout();
    }

    /**
     * Maps a post mode to its view subclass; any mode not listed falls to PostTextView.
     */
    public static PostViewFactory get(Context context, Post.Mode mode) {
        PostViewFactory pVF;
        switch (mode) {
            case PHOTO:
                pVF = new PostPhotoView(context);
                break;
            case VIDEO:
                pVF = new PostVideoView(context);
                break;
            case MILESTONE_HEIGHT:
                pVF = new PostHeightMilestoneView(context);
                break;
            case MILESTONE_WEIGHT:
                pVF = new PostWeightMilestoneView(context);
                break;
            case MILESTONE_NEWBORN:
                pVF = new PostNewbornMilestoneView(context);
                break;
            case RESULT:
                pVF = new PostResultView(context);
                break;
            default:
                pVF = new PostTextView(context);
                break;
        }
        return pVF;
    }

    /**
     * Public and not final, so a subclass may override the lookup; setupLayout calls it right
     * after inflating the base layout, before any hook runs.
     */
    public void findActionViews() {
        commentsText = findViewById(R.id.tvComm);
        likeText = findViewById(R.id.tvLike);
        shareButton = findViewById(R.id.ibShare);
        menuButton = findViewById(R.id.ibMenu);
    }

    /**
     * After this runs childName is non-null, which is how setBaseHeaderPostListener knows the
     * child row was revealed.
     */
    public final void showChildHeader() {
        childName = findViewById(R.id.tvNameChild);
        childName.setVisibility(VISIBLE);
        childAvatar = findViewById(R.id.ivAvatarChild);
        childAvatar.setVisibility(VISIBLE);
    }

    /**
     * The base layout must be inflated into this view first so findViewById can reach flHeader and
     * flContent, and each on...Layout hook runs only after its view has been added, because the
     * hooks find their children through this view. A null header or content view hides that slot
     * instead.
     */
    public final void setupLayout() {
        inflate(getContext(), R.layout.post_view_layout_base, this);

        findActionViews();

        header = findViewById(R.id.flHeader);
        // Clears whatever the base layout put in the slot so only the subclass header remains.
        header.removeAllViews();

        View headerLayout = initHeaderLayout();
        if (headerLayout != null) {
            header.addView(headerLayout);
            onInitHeaderLayout();
        } else {
            header.setVisibility(GONE);
        }

        FrameLayout contentLayoutRoot = findViewById(R.id.flContent);
        contentLayoutRoot.removeAllViews();
        View contentLayout = initContentLayout();
        if (contentLayout != null) {
            contentLayoutRoot.addView(contentLayout);
            onInitContentLayout();
        } else {
            contentLayoutRoot.setVisibility(GONE);
        }

        publicLabel = findViewById(R.id.tvPublic);
        bottomPanel = findViewById(R.id.rlBottomPanel);
        taskInfo = findViewById(R.id.rlTaskInfo);

        itemRoot = findViewById(R.id.flItemRoot);

        setSaveEnabled(true);
    }

    /**
     * Shows the menu when at least one action is available: delete, complain, or share on a public
     * post. INVISIBLE rather than GONE keeps the button's space in the layout.
     */
    public final void updateMenuVisibility() {
        if (post.getAllowDelete() || (post.getIsPublic() && post.getAllowShare()) || post.getAllowComplain()) {
            menuButton.setVisibility(VISIBLE);
        } else {
            menuButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * With no task the block is hidden and taskCategory, taskTitle and taskIcon are not looked up.
     * setPostListener touches them only when the task block is shown.
     */
    public final void bindTask() {
        Task task = post.getTask();

        if (task == null) {
            taskInfo.setVisibility(GONE);
            return;
        }

        taskCategory = findViewById(R.id.tvCategory);
        taskCategory.setText(task.getCategoryName());

        taskTitle = findViewById(R.id.tvTitle);
        taskTitle.setText(task.getTitle());

        View taskLabelPro = findViewById(R.id.ivLabelPro);
        taskLabelPro.setVisibility(task.isPremium() ? VISIBLE : GONE);

        taskIcon = findViewById(R.id.ivTaskIcon);
        final Icon icon = task.getIcon();
        int taskMainGroupId = task.getTaskMainGroup().getId();
        int defaultDrawableBigId = ImageUtils.getTaskCategoryBackground(taskMainGroupId);
        int imageHandlerSize = DisplayUtils.dpiToPx(getContext(), 48);
        // The icon URL is requested for 48dp in pixels, e.g. 144 px at density 3; with no icon or
        // no URL for that size the view falls back to the category background drawable plus a
        // small category placeholder.
        String uri = icon == null ? null : icon.getUriBySize(imageHandlerSize);
        if (uri != null) {
            taskIcon.setUri(uri, defaultDrawableBigId, defaultDrawableBigId);
        } else {
            taskIcon.setBackground(ContextCompat.getDrawable(getContext(), defaultDrawableBigId));
            taskIcon.setPlaceholderImage(ImageUtils.getTaskCategoryIconSmall(taskMainGroupId));
        }

        taskInfo.setVisibility(VISIBLE);
    }

    public View getBottomPanel() {
        return bottomPanel;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post, boolean showChild, boolean showTask, boolean statusesPreview) {
        this.statusesPreview = statusesPreview;
        setPost(post, showChild, showTask);
    }

    public PostViewClickListener getPostListener() {
        return postListener;
    }

    /**
     * Every action view is tagged with the post id so one shared listener can tell which post was
     * tapped, while task views get the task and child ids under separate tag keys. Passing null
     * stores null but leaves any listeners attached earlier in place.
     */
    public void setPostListener(PostViewClickListener postListener) {
        this.postListener = postListener;
        if (postListener != null) {
            shareButton.setTag(post.getId());
            shareButton.setOnClickListener(postListener);
            commentsText.setTag(post.getId());
            commentsText.setOnClickListener(postListener);
            likeText.setTag(post.getId());
            likeText.setOnClickListener(postListener);
            menuButton.setTag(post.getId());
            menuButton.setOnClickListener(postListener);

            Task task = post.getTask();
            if (task != null && taskInfo.getVisibility() == VISIBLE) {
                taskCategory.setTag(R.id.post_task_task_id, task.getId());
                // Reaching here assumes a post with a visible task also has a child, since
                // getChildren() is dereferenced directly.
                taskCategory.setTag(R.id.post_task_child_id, post.getChildren().getId());
                taskCategory.setOnClickListener(postListener);

                taskTitle.setTag(R.id.post_task_task_id, task.getId());
                taskTitle.setTag(R.id.post_task_child_id, post.getChildren().getId());
                taskTitle.setOnClickListener(postListener);

                taskIcon.setTag(R.id.post_task_task_id, task.getId());
                taskIcon.setTag(R.id.post_task_child_id, post.getChildren().getId());
                taskIcon.setOnClickListener(postListener);
            }

            // The whole card is also clickable, tagged with the same post id as the action views.
            itemRoot.setTag(post.getId());
            itemRoot.setOnClickListener(postListener);
        }
    }

    /**
     * Rebinds every base part from the post; with showTask false the task block is hidden without
     * reading the task. onSetPost runs last, so a subclass sees the counters, labels, visibilities
     * and postPublic already updated.
     */
    public void setPost(Post post, boolean showChild, boolean showTask) {
        this.post = post;
        this.showChild = showChild;
        updatePostCommText();
        updatePostLikeText();
        updatePostPublicLabel();
        updateMenuVisibility();
        if (this.post.getAllowShare()) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        if (!showTask) {
            taskInfo.setVisibility(GONE);
        } else {
            bindTask();
        }
        onSetPost(this.post);
    }

    /**
     * Zero comments shows empty text, 1 to 99 the count, and anything above 99 the cap, e.g. 150
     * becomes "99+".
     */
    public void updatePostCommText() {
        if (post.getNcomm() == 0) {
            commentsText.setText("");
        } else {
            commentsText.setText(post.getNcomm() > 99 ? "99+" : post.getNcomm().toString());
        }
    }

    public void updatePostPublicLabel() {
        postPublic = post.getIsPublic();
        int visibility = postPublic ? VISIBLE : GONE;
        publicLabel.setVisibility(visibility);
    }

    public boolean isPostPublic() {
        return postPublic;
    }

    /**
     * Unlike comments, zero likes still shows "0", with the outlined heart; any positive count
     * switches to the filled heart and is capped the same way at "99+".
     */
    public void updatePostLikeText() {
        if (post.getNlike() == 0) {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_border_black, 0, 0 ,0);
            likeText.setText(String.valueOf(post.getNlike()));
        } else {
            likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite, 0, 0 ,0);
            likeText.setText(post.getNlike() > 99 ? "99+" : post.getNlike().toString());
        }
    }

    /**
     * Formats the publish time in the default locale, ignoring its time zone.
     */
    public String niceDate() {
        return DateUtils.iso8601ToNiceOrNotTimeIgnoreTimezone(getContext(), LanguageUtils.getDefaultLocale(), post.getPublished(), null);
    }

    /**
     * Joins date and age as "date, age" and tints from just after the date to the end, so the date
     * keeps its normal colour: for a 9-character date the comma sits at index 9 and the span runs
     * from index 10, the space, to the end. An empty age returns the date alone.
     */
    public SpannableString setDateAndAge() {
        String niceDate = niceDate();
        String age = getAge();

        if (age.equals("")) {
            return new SpannableString(niceDate);
        } else {
            String together = String.format("%s, %s", niceDate, age);
            SpannableString spannableString = new SpannableString(together);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(),R.color.atlantis_background_post));
            spannableString.setSpan(foregroundColorSpan, niceDate.length() + 1, together.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
    }

    /**
     * Empty means no age: returned when there is no publish time or no child, and passed to
     * DateUtils as the fallback; otherwise the child's age at publish time from the birthdate.
     */
    private String getAge() {
        String published = post.getPublished();

        if (published == null || post.getChildren() == null) {
            return "";
        }

        String birthday = post.getChildren().getBirthdate();

        return DateUtils.iso8601shortToNiceTimeAge(
                LanguageUtils.getDefaultLocale(), birthday, published, "");
    }

    /**
     * Passes the user's middle-size avatar URL along with a default resource chosen by the user's
     * gender.
     */
    private void loadAvatar() {
        int defaultId = ImageUtils.getPostAvatarResource(post.getUser().getGender());
        authorAvatar.setUri(post.getUser().getAvatarMiddle(), defaultId);
    }

    /**
     * Return a view to fill the slot, or null to hide it; the matching on...Layout hook runs only
     * for a non-null view.
     */
    public abstract View initHeaderLayout();
    public abstract void onInitHeaderLayout();

    public abstract View initContentLayout();
    public abstract void onInitContentLayout();

    /**
     * Called at the end of every setPost, after the base views are bound.
     */
    public abstract void onSetPost(Post post);

    /**
     * Must run after the view from initBaseHeaderLayout is in the header slot, because the author
     * views are found through this view.
     */
    public void onInitBaseHeaderLayout() {
        authorName = findViewById(R.id.tvNameAuthor);
        dateText = findViewById(R.id.tvDt);
        authorAvatar = findViewById(R.id.ivAvatarAuthor);
    }

    public View initBaseHeaderLayout() {
        return inflate(getContext(), R.layout.post_view_user_header, null);
    }

    /**
     * Requires onInitBaseHeaderLayout to have run. The avatar load is posted to the view's message
     * queue instead of running inline. The child row is revealed only when showChild is set and
     * the post has a child.
     */
    public void setBaseHeader() {
        dateText.setText(setDateAndAge());
        authorName.setText(post.getUser().getUsername());

        post(this::loadAvatar);

        Children child = post.getChildren();
        if (showChild && child != null) {
            showChildHeader();
            childName.setText(child.getName());
            childAvatar.setUri(child.getAvatarSmall(), ImageUtils.getAvatarResource(child.getGender()));
        }
    }

    /**
     * Call after setPostListener has stored the listener; author views carry the user object and
     * child views the child object as tags, unlike the id tags used elsewhere.
     */
    public void setBaseHeaderPostListener() {
        if (postListener != null) {
            authorName.setTag(post.getUser());
            authorName.setOnClickListener(postListener);
            authorAvatar.setTag(post.getUser());
            authorAvatar.setOnClickListener(postListener);

            if (childName != null) {
                childName.setTag(post.getChildren());
                childName.setOnClickListener(postListener);
                childAvatar.setTag(post.getChildren());
                childAvatar.setOnClickListener(postListener);
            }
        }
    }

    public boolean isShowChild() {
        return showChild;
    }

    public boolean isStatusesPreview() {
        return statusesPreview;
    }

    public void hideHeader() {
        header.setVisibility(GONE);
    }

    public View getTvLike() {
        return likeText;
    }

}
