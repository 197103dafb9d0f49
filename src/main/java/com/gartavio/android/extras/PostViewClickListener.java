/*
 * Routes clicks on a feed post's views to typed callbacks chosen by the clicked view's id, reading
 * each callback's argument from the view's tags. Each tag is cast directly, so a view bound with
 * this listener must carry the tag type its id expects or a ClassCastException is thrown; ids not
 * listed are ignored.
 */
package com.gartavio.android.extras;

import android.view.View;

import com.gartavio.android.R;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.User;
import com.gartavio.android.data.model.Video;

import java.util.UUID;

public abstract class PostViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // A click on the item root opens comments just like the comment counter.
            case R.id.flItemRoot:
            case R.id.tvComm:
                onCommentClick((UUID) view.getTag());
                break;
            case R.id.tvLike:
                onLikeClick((UUID) view.getTag());
                break;
            case R.id.ibShare:
                onShareClick((UUID) view.getTag());
                break;
            case R.id.ibPlayVideo:
                onVideoClick((Video) view.getTag());
                break;
            case R.id.ivAvatarChild:
            case R.id.tvNameChild:
                onChildrenClick((Children) view.getTag());
                break;
            case R.id.ivAvatarAuthor:
            case R.id.tvNameAuthor:
                onUserClick((User) view.getTag());
                break;
            case R.id.ibMenu:
                onMenuClick(view, (UUID) view.getTag());
                break;
            case R.id.cvResultContainer:
                // Form and task views store two Integer ids under keyed tags instead of the plain
                // tag; an unset key passes null.
                onFormClick((Integer) view.getTag(R.id.post_form_form_id),
                        (Integer) view.getTag(R.id.post_form_child_id));
                break;
            case R.id.ivTaskIcon:
            // Icon, title and category of a task post all lead to the same task callback.
            case R.id.tvTitle:
            case R.id.tvCategory:
                onTaskClick((Integer) view.getTag(R.id.post_task_task_id),
                        (Integer) view.getTag(R.id.post_task_child_id));
                break;
        }
    }

    public abstract void onCommentClick(UUID postId);
    public abstract void onLikeClick(UUID postId);
    public abstract void onShareClick(UUID postId);
    public abstract void onVideoClick(Video video);
    public abstract void onChildrenClick(Children children);
    public abstract void onUserClick(User user);
    public abstract void onMenuClick(View anchor, UUID postId);
    public abstract void onFormClick(Integer formId, Integer childId);
    public abstract void onTaskClick(Integer taskId, Integer childId);
}
