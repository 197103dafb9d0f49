/*
 * Popup menu of actions for one post, built from the post's permission flags as stored in the
 * local database. populateMenu loads the post by id and adds Edit, Unshare, Delete and Complain
 * only where the post allows each one. onMenuItemClick maps each item id to one callback on
 * OnPostMenuItemClickListener. The public click-listener setter is blocked so taps always pass
 * through this routing.
 */
package com.gartavio.android.framework;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.gartavio.android.R;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.post.Post;

import java.sql.SQLException;
import java.util.UUID;

public class PostMenu extends PopupMenu implements PopupMenu.OnMenuItemClickListener {

    public interface OnPostMenuItemClickListener {

        void onUnshare();

        void onEdit();

        void onDelete();

        void onComplain();
    }

    public OnPostMenuItemClickListener listener;

    public PostMenu( Context context, UUID postId, View anchor ) {
        super( context, anchor );
        populateMenu( postId );
    }

    public final void addItem( int itemId, int itemTitleId ) {
        getMenu().add(0, itemId, 0, itemTitleId);
    }

    public final void populateMenu( UUID postId) {
        // the public setter is blocked, so register through the parent
        super.setOnMenuItemClickListener( this );
        Post post = null;
        try {
            // A database error is printed and then treated like a missing post.
            post = HelperFactory.getHelper().getPostDao().getPostByID( postId );
        } catch ( SQLException e ) {
            e.printStackTrace();
        }
        // With no post the menu stays empty, although this class is still registered as the click
        // listener.
        if ( post == null ) {
            return;
        }
        if ( post.getAllowWrite() ) {
            // Edit is offered only for text, photo and height or weight milestone posts; other
            // modes get no edit item even when writing is allowed.
            switch ( post.getPostMode() ) {
                case TEXT:
                case PHOTO:
                case MILESTONE_HEIGHT:
                case MILESTONE_WEIGHT:
                    addItem( 3, R.string.post_menu_edit );
                    break;
            }
        }
        // Unshare requires both that the post is public and that sharing is allowed.
        if ( post.getIsPublic() && post.getAllowShare() ) {
            addItem( 2, R.string.post_menu_unshare );
        }
        if ( post.getAllowDelete() ) {
            addItem( 1, R.string.post_menu_delete );
        }

        if ( post.getAllowComplain() ) {
            addItem( 4, R.string.post_menu_complain );
        }
    }

    @Override
    public boolean onMenuItemClick( MenuItem item ) {

        // Ids 3, 2, 1 and 4 are the ones added in populateMenu. true is returned only when a
        // listener handled the tap.
        boolean result = false;
        switch ( item.getItemId() ) {

            case 2:
                if ( listener != null ) {
                    listener.onUnshare();
                    result = true;
                }
                break;
            case 3:
                if ( listener != null ) {
                    listener.onEdit();
                    result = true;
                }
                break;
            case 1:
                if ( listener != null ) {
                    listener.onDelete();
                    result = true;
                }
                break;
            case 4:
                if ( listener != null ) {
                    listener.onComplain();
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    public void setOnMenuItemClickListener( OnMenuItemClickListener listener ) {

        // Always throws, because replacing the listener would bypass the routing to the post
        // callbacks.
        throw new UnsupportedOperationException();
    }

    public void setOnPostMenuItemClickListener( OnPostMenuItemClickListener listener ) {

        this.listener = listener;
    }
}
