/*
 * Shows each folder bean as a row with its name and count, and reports taps through two separate
 * callbacks: one for the whole row and one for the "more" view inside it. Both listeners are
 * attached once per holder in onCreateViewHolder and look up the adapter position when tapped, so
 * they stay correct after rows are recycled. The list is the caller's own, so the caller's edits
 * appear after a notify call.
 */
package com.bralevan.merclock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevan.merclock.R;
import com.bralevan.merclock.bean.PhotoFolderBean;

import java.util.List;

/**
 * Picture folders of the safety box, each row with its name and entry count. Tapping a row
 * opens the folder; tapping its "more" control asks to rename or delete it.
 */
public class SafetyFolderAdapter extends RecyclerView.Adapter<SafetyFolderAdapter.Holder> {
    private final Context context;
    private final List<PhotoFolderBean> list;
    /**
     * Row-tap handler; while null, row taps do nothing.
     */
    private OnItem onItem;
    /**
     * Handler for the "more" view, kept apart from onItem so the two taps can lead to different
     * actions.
     */
    private OnItemClick onItemClick;

    public SafetyFolderAdapter(Context context, List<PhotoFolderBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItem(OnItem onItem) {
        this.onItem = onItem;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context)
                .inflate(R.layout.item_folder, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItem != null && position != RecyclerView.NO_POSITION) {
                    onItem.onClick(position);
                }
            }
        });
        // The "more" view has its own click listener, so a tap on it is consumed there and doesn't
        // also fire the row's listener.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClick != null && position != RecyclerView.NO_POSITION) {
                    onItemClick.onClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PhotoFolderBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // String.valueOf is needed: passing the int itself would call the setText(int) overload,
        // which treats it as a string resource id.
        holder.tvCount.setText(String.valueOf(bean.getCount()));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItem {
        void onClick(int position);
    }

    public interface OnItemClick {
        void onClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvCount;
        final View more;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            more = itemView.findViewById(R.id.iv_more);
        }
    }
}
