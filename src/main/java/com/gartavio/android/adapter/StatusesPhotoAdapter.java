/*
 * Holds the photos chosen for a status update and shows them between a leading spacer row and a
 * trailing add button. Four parallel lists (shown paths, original paths, slugs and sticker lists)
 * share one index per photo, so addPhoto and removePhoto must change all of them in step. List
 * indices are one less than adapter positions because the spacer takes position 0.
 */
package com.gartavio.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.adapter.holder.StatusesPhotoHolder;
import com.gartavio.android.framework.multitouch.MultiTouchEntity;
import com.gartavio.android.view.StatusPhoto;

import java.util.ArrayList;

public class StatusesPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Display paths, each passed through normalizePath; index i is shown at adapter position i +
     * 1.
     */
    public ArrayList<String> photos;
    /**
     * Paths as first added, also normalized; updatePhoto leaves these unchanged.
     */
    public ArrayList<String> originalPaths;
    public ArrayList<String> slugs;
    /**
     * Stickers per photo, null until updatePhoto supplies a list.
     */
    public ArrayList<ArrayList<MultiTouchEntity>> stickerLists;
    public StatusPhoto.OnPhotoClickListener photoClickListener;
    public View.OnClickListener addButtonClickListener;

    public StatusesPhotoAdapter(StatusPhoto.OnPhotoClickListener photoClickListener, View.OnClickListener addButtonClickListener) {
        photos = new ArrayList<>();
        originalPaths = new ArrayList<>();
        slugs = new ArrayList<>();
        stickerLists = new ArrayList<>();
        this.photoClickListener = photoClickListener;
        this.addButtonClickListener = addButtonClickListener;
    }

    /**
     * A null photo is dropped without touching any list. After the adds, photos.size() equals the
     * new photo's adapter position: with two photos already present, the third gets index 2 and
     * position 3.
     */
    public void addPhoto(@Nullable String photo, @Nullable String slug) {
        if( photo == null ) {
            return;
        }
        originalPaths.add( normalizePath(photo) );
        this.photos.add( normalizePath(photo) );
        this.stickerLists.add( null );
        this.slugs.add( slug );
        this.notifyItemInserted(photos.size());
    }

    public final String getPhoto(int i) {
        return photos.get(i);
    }

    public final String normalizePath( String photo ) {
        if( photo.contains( "http") ) {
            return photo;
        }
        if( !photo.contains("file://") ) {
            photo = "file://" + photo;
        }
        return photo;
    }

    @Override
    public int getItemCount() {
        // Two extra rows: the spacer at position 0 and the add button after the last photo.
        return photos.size() + 2;
    }
    public int getItemRealCount() {
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if( position == photos.size() + 1 ) return 1;
        if( position == 0 ) return 2;
        return 0;
    }

    public String getOriginalPhotoPath(int i) {
        return originalPaths.get(i);
    }

    public String getPhotoPath(int i) {
        String photo = this.getPhoto(i);
        if(photo != null) {
            photo = photo.replace("file://", "");
        } else {
            return null;
        }
        return photo;
    }

    public ArrayList<String> getSlugList() {
        return slugs;
    }

    public ArrayList<MultiTouchEntity> getStickerList( int index ) {
        return stickerLists.get( index );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if(holder instanceof StatusesPhotoHolder) {
            StatusesPhotoHolder realHolder = (StatusesPhotoHolder) holder;
            realHolder.setOnPhotoClickListener( photoClickListener );
            // Subtracts one for the spacer row, so position 1 shows photos index 0.
            realHolder.setPhoto( photos.get(i - 1), i - 1 );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 2 builds the spacer, an 8 by 2 pixel Space inside a LinearLayout. Type 0 is a photo
        // view, and any other type is the inflated add button wired to addButtonClickListener.
        if( i == 2 ) {
            LinearLayout placeholder = new LinearLayout( viewGroup.getContext() );
            Space placeholderItem = new Space( viewGroup.getContext() );
            placeholderItem.setLayoutParams( new ViewGroup.LayoutParams( 8, 2 ) );
            placeholder.addView( placeholderItem );
            return new PlaceholderViewHolder( placeholder );
        }
        if( i == 0 ) {
            StatusPhoto photo = new StatusPhoto(viewGroup.getContext());
            return new StatusesPhotoHolder(photo);
        } else {
            View addButton = View.inflate(viewGroup.getContext(), R.layout.fr_update_status_photo_add_button, null);
            addButton.setOnClickListener( addButtonClickListener );
            return new PlaceholderViewHolder( addButton );
        }
    }

    /**
     * Removes index i from all four lists together and notifies position i + 1 because of the
     * spacer.
     */
    public void removePhoto(int i) {
        originalPaths.remove(i);
        photos.remove(i);
        stickerLists.remove(i);
        slugs.remove(i);
        notifyItemRemoved(i + 1);
    }

    /**
     * Replaces only the displayed path and the sticker list at index. originalPaths and slugs keep
     * their values, so getOriginalPhotoPath still returns the path given to addPhoto.
     */
    public void updatePhoto(int index, String photo, ArrayList<MultiTouchEntity> stickers) {
        photos.remove( index );
        photos.add( index, normalizePath(photo) );
        stickerLists.remove(index);
        stickerLists.add(index, stickers);
        notifyItemChanged(index + 1);
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
