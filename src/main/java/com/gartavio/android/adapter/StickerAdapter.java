/*
 * Lists a fixed set of sticker drawables as touchable image rows and reports the picked sticker to
 * an OnStickerListener. The constructor fills the resource id list through loadStickers. Binding
 * puts each id on its ImageView both as the image and as the tag. The adapter is also each image's
 * touch listener and reads that tag back when the finger lifts.
 */
package com.gartavio.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> implements View.OnTouchListener {

    public OnStickerListener stickerListener;

    public ArrayList<Integer> stickerIds;
    public Context context;

    public StickerAdapter(Context context) {
        this.stickerIds = new ArrayList<>();
        this.context = context;
        loadStickers();
    }

    /**
     * Clears first, so calling it again rebuilds the same 18 ids instead of appending duplicates.
     * List order is display order.
     */
    public final void loadStickers() {
        this.stickerIds.clear();
        this.stickerIds.add(R.drawable.img_sticker_angel);
        this.stickerIds.add(R.drawable.img_sticker_bowler_hat);
        this.stickerIds.add(R.drawable.img_sticker_bow_tie);
        this.stickerIds.add(R.drawable.img_sticker_chief_hat);
        this.stickerIds.add(R.drawable.img_sticker_devils_horns);
        this.stickerIds.add(R.drawable.img_sticker_disco_glasses);
        this.stickerIds.add(R.drawable.img_sticker_glasses);
        this.stickerIds.add(R.drawable.img_sticker_glasses_with_mustache);
        this.stickerIds.add(R.drawable.img_sticker_mustache);
        this.stickerIds.add(R.drawable.img_sticker_pirate_hat);
        this.stickerIds.add(R.drawable.img_sticker_sailor_hat);
        this.stickerIds.add(R.drawable.img_sticker_sombrero);
        this.stickerIds.add(R.drawable.img_sticker_star_shaped_glasses);
        this.stickerIds.add(R.drawable.img_sticker_witches_hat);

        this.stickerIds.add(R.drawable.img_sticker_hat_red);
        this.stickerIds.add(R.drawable.img_sticker_hat_yellow);
        this.stickerIds.add(R.drawable.img_sticker_cowboy_hat);
        this.stickerIds.add(R.drawable.img_sticker_beard);

    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type because all rows share one layout.
        return 1;
    }

    @Override
    public int getItemCount() {
        return stickerIds.size();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        final int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_sticker_picked));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                if (stickerListener != null) {
                    // The tag holds the drawable id set in onBindViewHolder. Parsing its string
                    // form gives back that resource id, which is passed on with the view's current
                    // width and height in pixels.
                    stickerListener.onStickerClick(v.getWidth(), v.getHeight(), Integer.parseInt(v.getTag().toString()));
                }
                break;
            }
        }
        return true;
    }

    public void setOnStickerListener(OnStickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Image and tag come from the same id, so onTouch reports exactly the sticker shown.
        ViewHolder.getImageView(viewHolder).setOnTouchListener(this);
        ViewHolder.getImageView(viewHolder).setImageResource(stickerIds.get(i));
        ViewHolder.getImageView(viewHolder).setTag(stickerIds.get(i));
    }

    @SuppressLint("InflateParams")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating without a parent means the layout root's own layout parameters are not
        // applied; lint's warning about this is suppressed above.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_list_item, null);
        return new ViewHolder(view);
    }

    public interface OnStickerListener {
        /**
         * Receives the picked view's width and height and the sticker's drawable resource id.
         */
        void onStickerClick(int width, int height, int resID);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ivSticker);
        }


        public static ImageView getImageView(ViewHolder instance) {
            return instance.imageView;
        }
    }
}
