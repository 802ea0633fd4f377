/*
 * Binds items to grid cells by asking the subclass for each item's path and letting Glide load
 * that path into the cell's image. Unlike the row adapter, the whole list can be swapped with
 * setList, which also redraws every cell. Taps reach the OnItemClickListener with the position and
 * the tapped cell view.
 */
package com.bralevan.merclock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevan.merclock.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Grid of images loaded from their paths with Glide; subclasses say where an item's path is. A
 * null list shows nothing until setList is called.
 */
public abstract class PathGridAdapter<T> extends RecyclerView.Adapter<PathGridAdapter.Holder> {
    private final Context context;
    /**
     * Not final because setList replaces it; a null here gives zero cells.
     */
    private List<T> list;
    private OnItemClickListener listener;

    PathGridAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getPath(T item);

    public void setList(List<T> list) {
        this.list = list;
        // A whole-list change, so every visible cell is rebound and its image loaded again.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context)
                .inflate(R.layout.item_grid_image, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position taken at tap time, so recycled cells report their current item; taps on
                // cells already leaving the list are dropped.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position, v);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide.with(context) ties the load to that context's lifecycle, and loading into the same
        // ImageView cancels the cell's earlier request, so a recycled cell doesn't get a stale
        // image.
        Glide.with(context).load(getPath(list.get(position))).into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onItemClicks(List<LocalMedia> list);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImage;

        Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }
}
