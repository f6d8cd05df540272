/*
 * Shows a list of image paths as picture cells plus one trailing add cell while fewer than
 * selectMax paths exist. A path that exists as a local file is loaded directly, anything else is
 * turned into a server URL first. The delete badge and the long-press popup both remove entries
 * through removeImage, which edits the shared list and issues the RecyclerView notifications. The
 * popup's edit choice makes sure the image is a local file and then opens PictureEditActivity for
 * a result, so the hosting Activity receives the edited image.
 */
package com.selmevia.muse.publish.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.manager.RxJavaManager;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.FastFileUtil;
import com.selmevia.muse.R;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.helper.ImageUrlHelper;
import com.selmevia.muse.pop.EditVideoPop;
import com.vachel.editor.PictureEditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ViewHolder> {
    /**
     * Held by reference: removals here change the caller's list, and setList swaps it without
     * notifying, so the caller must refresh the adapter.
     */
    private List<String> list = new ArrayList<>();

    private int selectMax = 9;
    public static final int TYPE_ADD_IMAGE = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * 0 keeps the layout's own add icon; any other value is a drawable resource applied to the add
     * image.
     */
    private int defaultImage = 0;
    private Context context;

    private LayoutInflater mInflater;

    private onAddPicClickListener mOnAddPicClickListener;
    protected OnItemClickListener mItemClickListener;

    /**
     * images must not be null, since getItemCount calls size on it.
     */
    public UploadImageAdapter(Context context, int maxSelect, List<String> images) {
        this.context = context;
        this.selectMax = maxSelect;
        this.list = images;
        this.mInflater = LayoutInflater.from(context);
    }

    public UploadImageAdapter(Context context, int maxSelect, List<String> images, int defaultIamge) {
        this.context = context;
        this.selectMax = maxSelect;
        this.list = images;
        this.defaultImage = defaultIamge;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * No notification is sent, so the add cell only appears or disappears after the next refresh.
     */
    public void setSelectMax(int maxSelect) {
        this.selectMax = maxSelect;
    }

    public void setonAddPicClickListener(onAddPicClickListener onAddPicClickListener) {
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Example with selectMax 9: 4 paths give 5 cells, the fifth being the add cell; 9 paths give 9
     * cells and no add cell.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_ADD_IMAGE;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_image_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The add cell sits at the position just past the last path; the ternary yields list.size() in
     * every case.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (defaultImage != 0)
            holder.mIvAddPhoto.setImageResource(defaultImage);

        if (getItemViewType(position) == TYPE_ADD_IMAGE) {
            holder.mImg.setVisibility(View.GONE);
            holder.mIvAddPhoto.setVisibility(View.VISIBLE);
            if (null != mOnAddPicClickListener) {
                holder.mIvAddPhoto.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            }
            // INVISIBLE hides the badge while keeping its layout space.
            holder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            String path = list.get(position);
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mIvAddPhoto.setVisibility(View.GONE);
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (FastFileUtil.fileIsExists(path)) {
                GlideManager.loadImg(path, holder.mImg);
            } else {
                GlideManager.loadImg(ImageUrlHelper.buildImageUrl(path), holder.mImg);
            }

            holder.ll_del.setVisibility(View.VISIBLE);
            // The index is read at click time because earlier removals shift positions;
            // NO_POSITION, reported while the holder is detached or being removed, is skipped.
            holder.ll_del.setOnClickListener(view -> {
                // 先找到被点击的position
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    removeImage(index);
                }
            });

            // This listener is only attached when one is set, and the click-time index is handed
            // on without a NO_POSITION check.
            if (mItemClickListener != null) {
                //设置item点击监听
                holder.itemView.setOnClickListener(v -> {
                    // 先找到被点击的position
                    int index = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(index, v);
                });
            }

            // Uses the bind-time position; removeImage rebinds the cells after a removal, which
            // refreshes this value. Returning false leaves the long press unconsumed.
            holder.mImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showEditImage(v.getContext(), position);
                    return false;
                }
            });
        }
    }

    /** Removes one path; a full list gets its add cell back. */
    private void removeImage(int index) {
        // Example with selectMax 9 and 9 paths, removing index 3: 8 remain, which equals selectMax
        // - 1, so the add cell is inserted at position 8, then cells 3 through 8 are rebound (9 -
        // 3 = 6 cells). When the last path goes, the whole list is refreshed.
        list.remove(index);
        notifyItemRemoved(index);
        if (list.size() == selectMax - 1) {
            notifyItemInserted(list.size());
        }
        if (list.size() > 0) {
            notifyItemRangeChanged(index, getItemCount() - index);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Both view types use this holder; binding switches between the picture and add images by
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvAddPhoto;
        LinearLayout ll_del;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.iv_image);
            mIvAddPhoto = itemView.findViewById(R.id.iv_add_image);
            ll_del = itemView.findViewById(R.id.ll_del);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    //item设置点击监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private void showEditImage(Context context, final int index) {
        EditVideoPop editVideoPop = new EditVideoPop(context, new ICallBack() {
            @Override
            public void clickItem(ClickItemType clickItemType) {
                if (clickItemType == ClickItemType.编辑) {
                    // The cast needs the view's context to be an Activity. A server image is
                    // fetched into a local file first, since the editor opens local files.
                    ImageUrlHelper.localFile(context, list.get(index), path -> startEdit((Activity) context, path, index));
                } else if (clickItemType == ClickItemType.删除) {
                    if (index != -1) {
                        removeImage(index);
                    }
                }
            }
        });
        // setEditImageInfo runs on a 50 ms timer after show is called, not right after show.
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.asCustom(editVideoPop).show();
        RxJavaManager.getInstance().setTimer(50).subscribe(new FastObserver<Long>() {
            @Override
            public void _onNext(Long aLong) {
                editVideoPop.setEditImageInfo();
            }
        });
    }

    /**
     * The editor gets a file Uri and the list index as extras, and its result comes back to the
     * Activity's onActivityResult under request code 6.
     */
    private void startEdit(Activity context, String uri, int index) {
        Uri uri1 = Uri.fromFile(new File(uri));
        Intent intent = new Intent(context, PictureEditActivity.class);
        intent.putExtra("image_uri", uri1);
        intent.putExtra("index", index);
        context.startActivityForResult(intent, 6);
    }
}
