/*
 * Binds a Post into a list card showing the author's avatar and username, whether the post belongs
 * to the viewing user (subtitle and footer tint), and the post's first photo loaded through Fresco
 * at size 480. A placeholder image appears when there is no usable photo. The click listener field
 * is read only when a click happens, so setOnPostClickListener can be called before or after
 * setPost.
 */
package com.gartavio.android.adapter.holder;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.j256.ormlite.dao.ForeignCollection;
import com.gartavio.android.R;
import com.gartavio.android.adapter.AcceptedPostAdapter;
import com.gartavio.android.data.model.Photo;
import com.gartavio.android.data.model.User;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.databinding.ListItemAcceptedPostBinding;
import com.gartavio.android.utils.ImageUtils;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.UUID;

public class AcceptedPostViewHolder extends RecyclerView.ViewHolder {

    public ListItemAcceptedPostBinding binding;
    public AcceptedPostAdapter.OnPostClickListener onPostClickListener;

    public AcceptedPostViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    public void setOnPostClickListener(AcceptedPostAdapter.OnPostClickListener onPostClickListener) {
        this.onPostClickListener = onPostClickListener;
    }

    public void setPost(@NonNull final Post post, int currentUserId) {

        final UUID postId = post.getId();
        final User user = post.getUser();
        final boolean isCurrentUser = user.getId() == currentUserId;

        @DrawableRes int imageResource = ImageUtils.getAvatarResource(user.getGender());
        binding.rivAvatar.setUri(user.getAvatarMiddle(), imageResource);
        binding.tvTitle.setText(user.getUsername());

        binding.tvSubtitle.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
        @ColorRes int accentColorResource = isCurrentUser ? R.color.wild_sand_accepted_post : android.R.color.transparent;
        binding.cardFooter.setBackgroundResource(accentColorResource);

        // A new listener is made on every bind and captures this post's id, so a recycled row
        // reports the post it currently shows rather than an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored while no listener has been set.
                if (onPostClickListener != null) {
                    onPostClickListener.onPostClick(postId);
                }
            }
        });

        ForeignCollection<Photo> collection = post.getPhotos();
        Photo photo = null;
        if(collection!=null){
            Iterator<Photo> iterator = collection.iterator();
            // Only the first photo in iteration order is used, and an empty collection leaves
            // photo null.
            photo = iterator.hasNext() ? iterator.next() : null;
            // The refresh reloads the chosen photo from the database; an SQLException is only
            // printed, and binding goes on with whatever data is already loaded.
            try {
                collection.refresh(photo);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (photo != null) {
            Image image = photo.getImage();
            // The photo counts only if an image exists at size 480; otherwise photo is cleared so
            // the placeholder check below treats it as missing.
            if (Image.checkImage(image, 480)) {
                final ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(image.getObjUri(480))
                        .setProgressiveRenderingEnabled(true)
                        .setRotationOptions(RotationOptions.autoRotate())
                        .build();

                final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .build();
                binding.imageView.setController(controller);
            } else {
                photo = null;
            }
        }

        // The placeholder is visible when there is no collection, the collection is empty, or the
        // first photo failed the size check.
        binding.giraffeImageView.setVisibility(photo != null ? View.GONE : View.VISIBLE);

        // Applies the pending binding changes at once, so the recycled row is not laid out with
        // the previous item's values.
        binding.executePendingBindings();
    }
}
