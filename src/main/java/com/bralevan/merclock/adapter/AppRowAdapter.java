/*
 * Binds a list of items to rows that each show an icon and a name, with subclasses supplying both
 * strings for each item. onBindViewHolder asks getIcon and getName for the item at the position
 * and passes the icon text to setIcon, which decodes it into a bitmap. Clicks are wired once per
 * holder and passed to the caller's OnItemClick as a row position.
 */
package com.bralevan.merclock.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevan.merclock.R;

import java.util.List;

/**
 * Rows of apps, each with its icon and name; subclasses say where an item keeps them. Shows the
 * list it is given, so callers edit that list and notify.
 */
public abstract class AppRowAdapter<T> extends RecyclerView.Adapter<AppRowAdapter.Holder> {
    private final Context context;
    /**
     * Held by reference, not copied, so the adapter shows whatever the caller's list holds at bind
     * time, and changes to it need a notify call to appear.
     */
    private final List<T> list;
    private OnItemClick onItemClick;

    AppRowAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getIcon(T item);

    protected abstract String getName(T item);

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Shows an icon stored as Base64 PNG text; " " (no icon) leaves the image empty.
     */
    private static void setIcon(ImageView imageView, String icon) {
        // Clearing first keeps a recycled row from still showing the previous item's icon when the
        // new item has none.
        imageView.setImageBitmap(null);
        if (icon != null && icon.trim().length() > 0) {
            byte[] bytes = Base64.decode(icon, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, which again leaves the
            // view empty.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context)
                .inflate(R.layout.item_app, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a recycled holder reports its current row; NO_POSITION
                // means the row is being removed or not yet laid out, and such taps are dropped.
                int position = holder.getAdapterPosition();
                if (onItemClick != null && position != RecyclerView.NO_POSITION) {
                    onItemClick.onItem(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = list.get(position);
        setIcon(holder.ivIcon, getIcon(item));
        holder.tvName.setText(getName(item));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClick {
        void onItem(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
