/*
 * Shows the relatives linked to children as cards with an avatar, kinship name and username, and
 * offers per-row actions through a popup menu. Each bind reads the relative's child from the
 * database to decide visibility and which actions apply. The user's choices are reported to an
 * OnRelationshipListener. The settings click stores the row's relative id in the shared selectedId
 * field, which the menu handlers and choosingDialog read later, so the dialog acts on the last row
 * whose settings button was pressed.
 */
package com.gartavio.android.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.R;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Kinship;
import com.gartavio.android.data.model.Relative;
import com.gartavio.android.data.model.User;
import com.gartavio.android.data.model.misc.RelationshipItem;
import com.gartavio.android.extras.OrmliteRecyclerAdapter;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.view.drawee.RoundedDraweeView;

import java.sql.SQLException;

public class RelativesAdapter extends OrmliteRecyclerAdapter<Relative, RelativesAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private OnRelationshipListener listener;
    /**
     * Relative id of the row whose settings button was pressed last. All rows share it, and the
     * popup menu and choosingDialog read it.
     */
    private int selectedId;
    /**
     * Holds the relationship type id picked in choosingDialog until it is passed to the listener.
     */
    private int relationshipId;
    private Context context;

    public RelativesAdapter(Context context, PreparedQuery<Relative> preparedQuery) {
        super(context, preparedQuery);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @SuppressLint("WrongViewCast")
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedDraweeView avatarView;
        private ImageButton settingsButton;
        private RelativeLayout container;
        private TextView genderView;
        private TextView nameView;
        private Space rightSpace;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            // Stops early when the layout has no avatar view and leaves every other field null, so
            // the inflated layout must contain ivAvatar for binding to work.
            if (avatarView == null) return;
            container = itemView.findViewById(R.id.rl_item);
            settingsButton = itemView.findViewById(R.id.ibrelativeSettings);
            genderView = itemView.findViewById(R.id.tvGender);
            nameView = itemView.findViewById(R.id.tvName);
            rightSpace = itemView.findViewById(R.id.spaceRight);
        }
    }

    public interface OnRelationshipListener {
        void onDeleteRelationship(int relativeId);
        void onEditRelationship(int relativeId, int typeId);
        void onUnsubscribeChild(int relativeId);
        void onRelativeSelected(int userId);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one view type.
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fr_user_profile_child_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Relative relative, int position) {
        bindItem(holder, position);
    }

    private void bindItem(ViewHolder holder, int position) {
        // Rows without a relative object or a linked user are left unbound and keep a recycled
        // view's previous content.
        final Relative itemObject = getItemObject(position);
        if (itemObject == null) return;
        final User forUser = itemObject.getUser();
        if (forUser == null) return;

        // Fallback used when the database query throws; its owner and permission values then drive
        // the checks below.
        Children children = new Children();

        try {
            children = HelperFactory.getHelper().getChildrenDao().getChildren(itemObject.getChildId());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Hides the card content when the status is "sent" and the creator flag is set.
        if (itemObject.getStatus().equals("sent") && itemObject.getCreator()) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
        }

        Kinship kinship = itemObject.getKinship();
        // Without a kinship, only the click handlers are cleared; the texts and avatar keep
        // whatever the recycled view showed.
        if (kinship == null) {
            holder.itemView.setOnClickListener(null);
            holder.settingsButton.setOnClickListener(null);
            return;
        }

        holder.genderView.setText(kinship.getKinshipName());

        // The placeholder depends on the user's gender and also serves as the background behind
        // the loaded avatar.
        int defaultAvatar = ImageUtils.getAvatarResource(itemObject.getUser().getGender());

        holder.avatarView.setBackground(ImageUtils.getBackgroundRes(context, defaultAvatar));
        holder.avatarView.setUri(forUser.getAvatarMiddle(), defaultAvatar);

        // True when the child's owner is not the signed-in user and the creator flag is set. It
        // decides both the settings button's visibility and whether the menu offers only
        // unsubscribe.
        final boolean isOtherUsersChild = !children.getOwnerId().equals(PreferenceManager.getInstance(context).getUserId()) && itemObject.getCreator();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onRelativeSelected(forUser.getId());
            }
        });

        // Creator rows show settings only for another user's child, with the right spacer shown
        // otherwise. They also format the name as "<username> (<you label>)".
        if (itemObject.getCreator()) {
            if (isOtherUsersChild) {
                holder.settingsButton.setVisibility(View.VISIBLE);
                holder.rightSpace.setVisibility(View.GONE);
            } else {
                holder.settingsButton.setVisibility(View.GONE);
                holder.rightSpace.setVisibility(View.VISIBLE);
            }

                holder.nameView.setText(String.format("%s (%s)", forUser.getUsername(), context.getResources().getString(R.string.relatives_adapter_you)));
        } else {
            // Other rows hide the spacer. They show settings only when the child allows writing
            // and this relative's user is not the child's owner.
            holder.rightSpace.setVisibility(View.GONE);

            if(children.hasAllowWrite() && !children.getOwnerId().equals(forUser.getId()))
                holder.settingsButton.setVisibility(View.VISIBLE);
            else
                holder.settingsButton.setVisibility(View.GONE);

                holder.nameView.setText(forUser.getUsername());
        }

        holder.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied into the adapter field at click time, because the menu and the dialog run
                // later and read selectedId rather than this row.
                selectedId = itemObject.getId();
                final PopupMenu menu = new PopupMenu(context, v);

                // Menu item ids are 1 for delete, 2 for edit and 3 for unsubscribe. Another user's
                // child gets only unsubscribe; otherwise delete appears only when the relationship
                // allows it, and edit always appears.
                if (isOtherUsersChild) {
                    menu.getMenu().add(Menu.NONE, 3, 0, R.string.relatives_adapter_unsubscribe);
                } else {
                    if(itemObject.hasAllowDelete()) menu.getMenu().add(Menu.NONE, 1, 0, R.string.relatives_adapter_delete);
                    menu.getMenu().add(Menu.NONE, 2, 0, R.string.relatives_adapter_edit);
                }
                menu.show();

                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case 1:
                                if (listener != null) listener.onDeleteRelationship(selectedId);
                                menu.dismiss();
                                return true;
                            case 2:
                                menu.dismiss();
                                // Edit opens the relationship picker, which reports the chosen
                                // type together with selectedId.
                                choosingDialog();
                                return true;
                            case 3:
                                if(listener != null) listener.onUnsubscribeChild(selectedId);
                                menu.dismiss();
                                return true;
                        }
                        // Ids other than 1, 2 and 3 are not consumed.
                        return false;
                    }
                });
            }
        });
    }

    public void setOnRelationshipListener(OnRelationshipListener relationshipListener) {
        listener = relationshipListener;
    }

    /**
     * Lists every relationship type inside an alert dialog. Picking one sends selectedId and the
     * chosen type id to the listener, then cancels the dialog. Because the method is public,
     * calling it with no earlier settings click sends selectedId's current value, which is 0 by
     * default.
     */
    public void choosingDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(R.string.relatives_adapter_change_relationship);

        LinearLayout lay = new LinearLayout(context);
        lay.setOrientation(LinearLayout.VERTICAL);
        ListView listGender = new ListView(context);
        // Reuses the spinner adapter with the wizard row layout to show all types as a plain list.
        final RelationshipAdapter adapter = new RelationshipAdapter(context, R.layout.fr_wizard_listitem, RelationshipItem.all());
        listGender.setAdapter(adapter);
        listGender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
                RelationshipItem checkedGender = adapter.getItem(position);
                relationshipId = checkedGender.id;

                if (listener != null)
                    listener.onEditRelationship(selectedId, relationshipId);

                dialog.cancel();
            }
        });

        lay.addView(listGender);

        dialog.setView(lay);
        dialog.show();
    }
}
