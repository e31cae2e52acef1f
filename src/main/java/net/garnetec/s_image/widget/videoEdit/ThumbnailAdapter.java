/*
 * Feeds a RecyclerView strip of thumbnails. addItem appends a VideoEditInfo and announces just
 * that position, each holder is a bare center-cropped ImageView as tall as the strip, and binding
 * hands the item's path to Glide.
 */
package net.garnetec.s_image.widget.videoEdit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The trim editor's thumbnail strip, each thumbnail itemWidth wide.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ViewHolder> {

    private final Context context;
    private final int itemWidth;
    private final List<VideoEditInfo> items = new ArrayList<>();

    public ThumbnailAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void addItem(VideoEditInfo info) {
        items.add(info);
        // Announced after the add, so the new size minus one is the new item's index; nothing here
        // removes items.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.LayoutParams, because the image is the RecyclerView's direct child.
        image.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast holds because every holder's view comes from onCreateViewHolder.
        Glide.with(context).load(items.get(position).path).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
