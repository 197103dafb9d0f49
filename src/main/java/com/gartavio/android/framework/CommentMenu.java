/*
 * Popup menu for a comment that offers Delete, plus Edit when canEdit is true. Taps are routed to
 * a single OnCommentMenuItemClickListener, set through setOnPostMenuItemClickListener. At
 * construction the menu registers itself as the platform click listener, and it blocks the public
 * setter so that routing cannot be replaced.
 */
package com.gartavio.android.framework;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.gartavio.android.R;

public class CommentMenu extends PopupMenu implements PopupMenu.OnMenuItemClickListener {

    public interface OnCommentMenuItemClickListener {

        void onEdit();

        void onDelete();
    }

    public OnCommentMenuItemClickListener listener;

    public CommentMenu( Context context, boolean canEdit, View anchor ) {
        super( context, anchor );
        populateMenu( canEdit );
    }

    /**
     * Every item goes into group 0 with order 0; itemId is the value onMenuItemClick switches on.
     */
    public final void addItem( int itemId, int itemTitleId ) {
        getMenu().add(0, itemId, 0, itemTitleId);
    }

    public final void populateMenu( boolean canEdit ) {
        // the public setter is blocked, so register through the parent
        super.setOnMenuItemClickListener( this );
        if ( canEdit ) {
            // Ids 2 and 1 here must match the cases in onMenuItemClick.
            addItem( 2, R.string.comment_menu_edit );
        }
        addItem( 1, R.string.comment_menu_delete );
    }

    @Override
    public boolean onMenuItemClick( MenuItem item ) {

        // Returns true only when a listener handled the item, so with no listener set the click is
        // reported as not handled.
        boolean result = false;
        switch ( item.getItemId() ) {

            case 2:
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
        }
        return result;
    }

    @Override
    public void setOnMenuItemClickListener( OnMenuItemClickListener listener ) {

        // Always throws, because replacing the listener would bypass the routing to the comment
        // callbacks.
        throw new UnsupportedOperationException();
    }

    public void setOnPostMenuItemClickListener( OnCommentMenuItemClickListener listener ) {

        this.listener = listener;
    }
}
