/*
 * Shows File rows in a RecyclerView and fills each row through the static bindRow, which other
 * code can call on a row view without the adapter. Checked state is a set of absolute paths rather
 * than positions, so a mark stays with its file when the list is replaced. A click toggles that
 * set for files in multi mode, rebinds the row, then reports the position to the listener.
 */
package com.torratix.xiaoshuo.view.file.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.file.filter.LFileFilter;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 文件列表. 多选模式下点击文件切换勾选, 并回调 OnItemClickListener.click(position)。
 */
public class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder> {

    public interface OnItemClickListener {
        void click(int position);
    }

    private List<File> mListData;
    private final Context mContext;
    private final boolean mMutilyMode;
    private int mIconStyle;
    private OnItemClickListener mListener;
    /**
     * Absolute paths of checked files; only files are added, and only in multi mode.
     */
    private final Set<String> mChecked = new HashSet<>();

    public PathAdapter(List<File> listData, Context context, LFileFilter fileFilter, boolean mutilyMode) {
        mListData = listData;
        mContext = context;
        mMutilyMode = mutilyMode;
    }

    @Override
    public PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PathViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(final PathViewHolder holder, int position) {
        File file = mListData.get(position);
        bindRow(holder.itemView, file, mChecked.contains(file.getAbsolutePath()), mMutilyMode, mIconStyle);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time because the position given to
                // onBindViewHolder goes stale when rows move or are recycled.
                int pos = holder.getAdapterPosition();
                String path = mListData.get(pos).getAbsolutePath();
                // remove returns false when the path was absent, so this toggles: a checked file
                // is unchecked and an unchecked one is added; directories never enter the set.
                if (mMutilyMode && mListData.get(pos).isFile() && !mChecked.remove(path)) {
                    mChecked.add(path);
                }
                // Rebinds only this row so its checkbox shows the new state; the listener is
                // called for files and directories alike, in either mode.
                notifyItemChanged(pos);
                if (mListener != null) {
                    mListener.click(pos);
                }
            }
        });
    }

    /**
     * 文件行: 图标(目录/文件, iconStyle 0 灰色, 其它为主题色), 名称, 大小或"文件夹", 勾选框。
     */
    public static void bindRow(View row, File file, boolean checked, boolean multi, int iconStyle) {
        // Views are looked up by id on each bind; the size text is in KB with one decimal under
        // Locale.US, e.g. 1536 bytes gives 1.5KB.
        ImageView icon = (ImageView) row.findViewById(R.id.iv_type);
        icon.setImageResource(file.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_file);
        icon.setColorFilter(row.getResources().getColor(iconStyle == 0 ? R.color.gray_text_color : R.color.colorPrimary));
        ((TextView) row.findViewById(R.id.tv_name)).setText(file.getName());
        ((TextView) row.findViewById(R.id.tv_detail)).setText(file.isDirectory() ? "文件夹"
                : String.format(Locale.US, "%.1fKB", file.length() / 1024f));
        CheckBox box = (CheckBox) row.findViewById(R.id.cb_choose);
        // The checkbox is hidden for directories and in single mode, but its checked state is
        // still set, so a recycled row does not keep an old mark.
        box.setVisibility(multi && file.isFile() ? View.VISIBLE : View.GONE);
        box.setChecked(checked);
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Only the reference is swapped and no notify call is made here, so the rows change when the
     * caller notifies the adapter; checked paths are kept.
     */
    public void setmListData(List<File> listData) {
        mListData = listData;
    }

    public void setmIconStyle(int iconStyle) {
        mIconStyle = iconStyle;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    static class PathViewHolder extends RecyclerView.ViewHolder {
        PathViewHolder(View itemView) {
            super(itemView);
        }
    }
}
