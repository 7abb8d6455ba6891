/*
 * Shows picked images in a RecyclerView, with a trailing "add" tile while fewer than maxSize
 * images are held. getItemCount reserves that extra slot, and onBindViewHolder fills it with the
 * add image or, for other positions, loads the item's compressed or original path and shows a
 * delete button. Taps go to a single OnMediaSelectListener: the add tile asks for a new pick, and
 * a delete button reports the bound position and item. setList and addList mark each ImageInfo as
 * selected, and addList first drops incoming items already marked, so re-passing the same objects
 * does not duplicate them.
 */
package com.gt.planet.othercontrol.picture;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gt.planet.R;

import java.util.Iterator;
import java.util.List;

public class MediaAdapter extends BaseAdapter {

    /**
     * Callbacks for the two taps the adapter handles: the add tile calls onMediaSelectListener,
     * and an image's delete button calls onMediaDelListener with the bound position and its
     * ImageInfo.
     */
    public interface OnMediaSelectListener {
        void onMediaSelectListener();

        void onMediaDelListener(int index, ImageInfo mData);
    }

    private OnMediaSelectListener mediaSeceltListener;
    /**
     * Cap on images; once the list holds this many, the add tile disappears and only the first
     * maxSize items are shown.
     */
    private final int maxSize;
    private final int regId;

    public MediaAdapter(Context context, int maxSize) {
        // Uses the default upload-photo image for the add tile.
        this(context, maxSize, R.mipmap.updata_photo);
    }

    public MediaAdapter(Context context, int maxSize, int addImageRes) {
        super(context);
        this.maxSize = maxSize;
        regId = addImageRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MediaViewHolder(getHolderView(R.layout.item_image, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MediaViewHolder holder = (MediaViewHolder) viewHolder;
        // the last slot is the "add picture" button while there is still room
        if (position == getItemCount() - 1 && list.size() < maxSize) {
            holder.mImageView.setImageResource(regId);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mediaSeceltListener != null) {
                        mediaSeceltListener.onMediaSelectListener();
                    }
                }
            });
            // A recycled holder may last have shown an image, so its delete button is hidden and
            // unhooked here.
            holder.del.setVisibility(View.GONE);
            holder.del.setOnClickListener(null);
        } else {
            // Position is below list.size() here: with room left the last slot is the add tile,
            // and when full the count is capped at maxSize, which is at most list.size().
            final ImageInfo media = (ImageInfo) list.get(position);
            String path;
            // Prefers the compressed file once the item has been compressed.
            if (media.compressed) {
                path = media.compressPath;
            } else {
                path = media.filePath;
            }

            holder.mImageView.setTag(null);
            GImageLoader.displayNetImg(holder.itemView.getContext(), path, holder.mImageView, R.drawable.loading, R.drawable.error);
            holder.itemView.setTag(position);
            // Clears the add-tile click a recycled holder may still carry, so tapping an image
            // does nothing.
            holder.mImageView.setOnClickListener(null);
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mediaSeceltListener != null) {
                        mediaSeceltListener.onMediaDelListener(position, media);
                    }
                }
            });
            holder.del.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0; otherwise one extra slot for the add tile until full. With maxSize
        // 9: 3 items give 4 positions (position 3 is the add tile), and 9 or more give 9.
        return list == null ? 0 : (list.size() >= maxSize ? maxSize : list.size() + 1);
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        ImageView del;

        MediaViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.media_item);
            del = itemView.findViewById(R.id.media_del);
        }
    }

    public void setOnMediaSelectListener(OnMediaSelectListener listener) {
        mediaSeceltListener = listener;
    }

    @Override
    public void setList(List list) {
        // Replaces the contents without filtering, then marks every ImageInfo as selected.
        super.setList(list);
        setSelectTag(list);
    }

    @Override
    public void addList(List list) {
        // drop items that are already selected
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Object mediaInfo = iterator.next();
            if (mediaInfo instanceof ImageInfo) {
                if (((ImageInfo) mediaInfo).isSelect) {
                    // Removal happens on the caller's list, so that list must support
                    // Iterator.remove and the caller sees it shrink.
                    iterator.remove();
                }
            }
        }
        super.addList(list);
        // Marking the kept items means passing the same objects to addList again drops them.
        setSelectTag(list);
    }

    private void setSelectTag(List list) {
        for (Object mediaInfo : list) {
            if (mediaInfo instanceof ImageInfo) {
                ((ImageInfo) mediaInfo).isSelect = true;
            }
        }
    }
}
