/*
 * Shows every image file name from the asset folder as a grid tile and opens the chosen one full
 * screen. Each row's file name is added to Constant.url and loaded with Glide. A click cycles
 * Constant.count, records the name with the not-a-favorite flag in GlobalDate, and starts
 * ImageActivity without extras. The adapter opens a Realm instance when it is constructed and
 * closes it when it is detached.
 */
package com.ralderen.twphoapp.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralderen.twphoapp.Activity.ImageActivity;
import com.ralderen.twphoapp.Classes.Constant;
import com.ralderen.twphoapp.Classes.GlobalDate;
import com.ralderen.twphoapp.R;

import io.realm.Realm;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyHolder>{
    private final Context context;
    View view;
    LayoutInflater layoutInflater;
    static List<String> imageList;
    Realm realm = Realm.getDefaultInstance();
    private int lastSelectedPosition = 0;
    public ImageAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image, null, false);
        return new MyHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {

        // Loads the same way as the favorites grid but with a longer 500 ms cross-fade, and a
        // missing or unreadable asset falls back to the placeholder.
        Glide.with(context)
                .load(Constant.url+imageList.get(position))
                .placeholder(R.drawable.placeholder_1)
                .error(R.drawable.placeholder_1)
                .crossFade(500)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img);

    }



    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The grid has a new adapter or none, so this one gives back its Realm instance.
        realm.close();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        public MyHolder(View view) {
            super(view);
            img=view.findViewById(R.id.img);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wraps the shared counter the same way on both grids, so an open from either
                    // one advances the same cycle: 4 becomes 1 and 3 becomes 4.
                    if (Constant.count==4){
                        Constant.count=1;
                    }else {
                        Constant.count=Constant.count+1;
                    }
                    // 0 tells the opened screen the image came from the full list. The name is
                    // read by position, so the list must still match the bound rows.
                    GlobalDate.IS_FAV =0;
                    GlobalDate.IMAGE_NAME =  imageList.get(getAdapterPosition());
                    Intent intent = new Intent(view.getContext(), ImageActivity.class);
                    view.getContext().startActivity(intent);
                }
            });

        }
    }
}
