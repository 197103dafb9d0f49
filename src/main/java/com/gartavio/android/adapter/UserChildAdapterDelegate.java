/*
 * Shows a list of a user's children that is loaded through an OrmLite prepared query, one row per
 * FriendChildren record, and reports taps on a row to an optional listener. Each row gets a name,
 * avatar, relation label and a formatted birth date. The child's id is stored as the row view's
 * tag when the row is bound, and onClick reads it back. A single delegate instance serves as the
 * click listener for every row.
 */
package com.gartavio.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.model.FriendChildren;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.dalegate.OrmLiteAdapterDelegate;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.LanguageUtils;
import com.gartavio.android.view.drawee.RoundedDraweeView;

/**
 * Item delegate for child rows: it inflates, binds and handles clicks for FriendChildren results
 * of the given query.
 */
@SuppressWarnings({"ConstantConditions"})
public class UserChildAdapterDelegate extends OrmLiteAdapterDelegate<FriendChildren> implements View.OnClickListener {
    // Can be null, in which case taps on rows are ignored; it is read at click time, so replacing
    // it affects rows that are already bound.
    @Nullable
    public ChildClickListener childClickListener;

    public UserChildAdapterDelegate(@NonNull FlexAdapterObservable flexAdapterObservable, @NonNull PreparedQuery<FriendChildren> preparedQuery, @Nullable ChildClickListener childClickListener) {
        super(flexAdapterObservable, preparedQuery);
        this.childClickListener = childClickListener;
    }

    @Override
    public ChildViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflating with the parent but attachToRoot false keeps the parent's layout params
        // without adding the view, which RecyclerView does itself.
        View itemView = inflater.inflate(R.layout.fr_user_profile_child_item, parent, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder baseHolder, FriendChildren model, int position) {
        ChildViewHolder holder = (ChildViewHolder) baseHolder;
        // The birth date string goes through the default app locale; the empty string is passed as
        // the call's third argument.
        String niceDate = DateUtils.iso8601shortToNiceTime(LanguageUtils.getDefaultLocale(),
                model.getBirthdateNice(), "");

        holder.birthNiceView.setText(niceDate);
        holder.nameView.setText(model.getName());
        // The gender-based avatar resource is passed alongside the small avatar URI.
        holder.avatarView.setUri(model.getAvatarSmall(),
                ImageUtils.getAvatarResource(model.getGender()));
        // The relation text is followed by a comma and space, so a relation of "son" shows as
        // "son, ".
        holder.genderView.setText(String.format("%s, ", model.getChild_relative()));
        // The tag is what onClick unboxes back into the child id, so it must stay an Integer.
        holder.itemView.setTag(model.getChildId());
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row layout exists, so every position reports the same type.
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (childClickListener != null) {
            childClickListener.onChildClicked((Integer) v.getTag());
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView genderView;
        public RoundedDraweeView avatarView;
        public TextView birthNiceView;

        public ChildViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tvName);
            genderView = itemView.findViewById(R.id.tvGender);
            birthNiceView = itemView.findViewById(R.id.tvBirthNice);
            avatarView = itemView.findViewById(R.id.ivAvatar);
        }
    }

    // Receives the id taken from the tapped row's tag.
    public interface ChildClickListener {
        void onChildClicked(int childId);
    }
}
