/*
 * Shows the saved favorites as image tiles loaded from the app's asset folder, and lets each tile
 * either remove its favorite or open the full image. The adapter reads a live Realm result list
 * for its rows and uses its own Realm instance for deletions, opening it at construction and
 * closing it on detach. Opening a tile works through shared static state: it advances
 * Constant.count, sets the GlobalDate fields and then starts ImageActivity with an intent that
 * carries no extras, so those fields must be written before the start.
 */
package com.ralderen.twphoapp.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralderen.twphoapp.Activity.ImageActivity;
import com.ralderen.twphoapp.Classes.Constant;
import com.ralderen.twphoapp.Classes.Favorite;
import com.ralderen.twphoapp.Classes.GlobalDate;
import com.ralderen.twphoapp.R;

import io.realm.Realm;
import io.realm.RealmResults;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyHolder>{
    private int lastSelectedPosition = 0;
    private final Context context;
    View view;
    LayoutInflater layoutInflater;
    static RealmResults<Favorite> favoriteList;
    /**
     * Each adapter gets its own Realm instance here; the fragment that builds it holds a separate
     * one.
     */
    Realm db = Realm.getDefaultInstance();
    /**
     * Holds the row found by the last delete click so that the anonymous transaction below can
     * reach it.
     */
    Favorite favorite;
    public FavoriteAdapter(Context context, RealmResults<Favorite> favoriteList) {
        this.context = context;
        this.favoriteList = favoriteList;

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favorite, null, false);
        return new MyHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {

        // Builds the asset URI from the stored file name, for example Constant.url followed by
        // "a.jpg". The placeholder shows while loading and when the file cannot be read, and both
        // source and decoded images go to the disk cache.
        Glide.with(context)
                .load(Constant.url+ favoriteList.get(position).imageName)
                .placeholder(R.drawable.placeholder_1)
                .error(R.drawable.placeholder_1)
                .crossFade(200)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img);

    }



    @Override
    public int getItemCount() {
        return favoriteList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The grid has a new adapter or none, so this one gives back its Realm instance.
        db.close();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private ImageView favImg;
        public MyHolder(View view) {
            super(view);
            favImg=view.findViewById(R.id.favImg);
            img=view.findViewById(R.id.img);

            favImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // imageName is the primary key, so at most one row matches. A row with no
                    // adapter position, or a null result, is already gone, and the click does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The query runs on this adapter's Realm instance, which is also the one the
                    // transaction below writes through, so the match has to come from it.
                    favorite = db.where(Favorite.class).equalTo("imageName",favoriteList.get(getAdapterPosition()).imageName).findFirst();
                    if (favorite!=null) {
                        db.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                favorite.deleteFromRealm();
                                Toast.makeText(context, "تم الازالة من المفضلة", Toast.LENGTH_SHORT).show();
                                // Animates only this tile out at its current adapter position
                                // instead of redrawing the whole grid.
                                notifyItemRemoved(getAdapterPosition());
                            }
                        });

                    }

                }
            });


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row with no adapter position is already removed, so there is nothing to open.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Moves the shared counter through 1, 2, 3, 4 and back to 1: a value of 4
                    // wraps to 1, and a value of 2 becomes 3.
                    if (Constant.count==4){
                        Constant.count=1;
                    }else {
                        Constant.count=Constant.count+1;
                    }
                    // Value 1 marks the open as coming from the favorites grid, while the main
                    // grid sets 0.
                    GlobalDate.IS_FAV =1;
                    GlobalDate.IMAGE_NAME =  favoriteList.get(getAdapterPosition()).imageName;

                    Intent intent = new Intent(view.getContext(), ImageActivity.class);
                    view.getContext().startActivity(intent);

                }
            });

        }
    }
}
