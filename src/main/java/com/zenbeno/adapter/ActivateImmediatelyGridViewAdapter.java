/*
 * Shows a grid of photo slots for a fixed number of required shots, followed by two extra cells:
 * an add-photo cell and a how-to cell. The constructor fills photoList with one null per required
 * slot, so an empty slot is a null entry, and extra photos are appended after those slots. Tapping
 * a slot or the add cell opens the Album camera through takePicture, whose result fills or appends
 * a path, refreshes the grid and calls the subclass hook setBackGround. Deleting a photo removes
 * its file and media-store row, empties a required slot or drops an extra photo, then refreshes
 * the same way.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenbeno.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照照片展示GridView适配器
 */
public abstract class ActivateImmediatelyGridViewAdapter extends BaseAdapter {

    /**
     * Photo file paths by slot. The first defaultNumber entries are required slots that stay in
     * place and are null when empty; later entries are extra photos.
     */
    private List<String> photoList = new ArrayList<>();
    private Context context;
    /**
     * Count of required slots; the values 6 and 4 select which guide backgrounds appear in the
     * first cells.
     */
    private int defaultNumber;
    /**
     * Rebuilt on every getView call, so its camera click targets the position currently being
     * bound.
     */
    private View.OnClickListener onClickListener;

    public ActivateImmediatelyGridViewAdapter(Context context, int number) {
        this.defaultNumber = number;
        this.context = context;
        for (int i = 0; i < number; i++) {
            photoList.add(null);
        }
    }

    @Override
    public int getCount() {
        // Two cells follow the photos: position size() is the add-photo cell and size()+1 is the
        // how-to cell. With number 4 and no extras, the grid has 6 cells.
        return photoList.size() + 2;
    }

    @Override
    public Object getItem(int i) {
        // The two trailing cells have no backing item and return null.
        return i < photoList.size() ? photoList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture(i);
            }
        };
        ViewHolder holder;
        // A holder is reused only when the recycled view carries a tag; otherwise a fresh item
        // view is inflated.
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_activate_innediately_grid_view, null);
            holder.delete = view.findViewById(R.id.delete_picture);
            holder.picture = view.findViewById(R.id.picture);
        }
        if (i < photoList.size()) {
            // Each required slot gets a guide background showing which angle to shoot: six angle
            // images when defaultNumber is 6, four sides when it is 4. Any other count leaves the
            // background unchanged.
            switch (i) {
                case 0:
                    if (defaultNumber == 6) {
                        holder.picture.setBackgroundResource(R.mipmap.take_picture_left_front_45);
                    } else if (defaultNumber == 4) {
                        holder.picture.setBackgroundResource(R.mipmap.front_block);
                    }
                    break;
                case 1:
                    if (defaultNumber == 6) {
                        holder.picture.setBackgroundResource(R.mipmap.take_picture_right_front_45);
                    } else if (defaultNumber == 4) {
                        holder.picture.setBackgroundResource(R.mipmap.backend);
                    }
                    break;
                case 2:
                    if (defaultNumber == 6) {
                        holder.picture.setBackgroundResource(R.mipmap.take_picture_left_back_45);
                    } else if (defaultNumber == 4) {
                        holder.picture.setBackgroundResource(R.mipmap.left_side);
                    }
                    break;
                case 3:
                    if (defaultNumber == 6) {
                        holder.picture.setBackgroundResource(R.mipmap.take_picture_right_back_45);
                    } else if (defaultNumber == 4) {
                        holder.picture.setBackgroundResource(R.mipmap.right_side);
                    }
                    break;
                case 4:
                    if (defaultNumber == 6) {
                        holder.picture.setBackgroundResource(R.mipmap.left_front);
                    }
                    break;
                case 5:
                    if (defaultNumber == 6) {
                        holder.picture.setBackgroundResource(R.mipmap.right_front);
                    }
                    break;
            }
            // A taken photo is loaded over the guide background and its delete button is shown; an
            // empty slot keeps only the background.
            if (photoList.get(i) != null) {
                Glide.with(context).load(photoList.get(i)).into(holder.picture);
                holder.delete.setVisibility(View.VISIBLE);
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The media-store row matching this path is deleted before the file
                        // itself, and both steps are skipped when the file no longer exists.
                        File file = new File(photoList.get(i));
                        if (file.exists()) {
                            //删除媒体库中该图片
                            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{photoList.get(i)});
                            //删除文件
                            file.delete();
                        }
                        // Required slots are reset to null so later slots keep their positions; an
                        // extra photo is removed, shifting later photos down by one.
                        if (i < defaultNumber) {
                            photoList.set(i, null);
                        } else {
                            photoList.remove(i);
                        }
                        notifyDataSetChanged();
                        setBackGround();
                    }
                });
            }
            holder.picture.setOnClickListener(onClickListener);
        }
        // Add cell: its click calls takePicture with index size(), and the camera result is then
        // appended as a new extra photo.
        if (i == photoList.size()) {
            holder.picture.setImageResource(R.mipmap.add_picture_icon);
            holder.picture.setOnClickListener(onClickListener);
        }
        // How-to cell: the subclass decides what help window to show.
        if (i == photoList.size() + 1) {
            holder.picture.setImageResource(R.mipmap.how_to_take_a_picture_icon);
            holder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindow();
                }
            });
        }
        return view;
    }

    /**
     * 移除选中的数据
     *
     * @param removeIndexList 需要移除的下标集合
     */
    public void removeData(List<Integer> removeIndexList) {
        // Indices are 1-based, so an entry of 1 maps to photoList index 0. Indices up to
        // defaultNumber clear a required slot and larger ones remove an extra photo. Removals run
        // in list order, and each removal shifts later photos down one place.
        for (int i = 0; i < removeIndexList.size(); i++) {
            if (removeIndexList.get(i) - 1 < defaultNumber) {
                photoList.set(removeIndexList.get(i) - 1, null);
            } else {
                photoList.remove(removeIndexList.get(i) - 1);
            }
        }
        notifyDataSetChanged();
        setBackGround();
    }

    /**
     * Counts only slots that hold a photo, so empty required slots are excluded. For example, 4
     * slots with 2 filled plus 1 extra photo gives 3.
     */
    public int getPhotoListSize() {
        int number = 0;
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i) != null) {
                number++;
            }
        }
        return number;
    }

    /**
     * Opens the Album camera for one image. On success the returned path replaces the slot at
     * index when that slot exists, or is appended when index equals the list size; cancel does
     * nothing.
     */
    private void takePicture(final int index) {
        Album.camera(context)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        if (index < photoList.size()) {
                            photoList.set(index, result);
                        } else {
                            photoList.add(result);
                        }
                        notifyDataSetChanged();
                        setBackGround();
                    }

                }).onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    /**
     * Views of one grid cell: the delete button and the photo or icon image.
     */
    public class ViewHolder {
        public ImageView delete;
        public ImageView picture;
    }

    /**
     * Called after every change to the photos, so the subclass can update its own views.
     */
    public abstract void setBackGround();

    public abstract void showPopupWindow();
}
