/*
 * Displays one picture and lets its heart write or delete the matching Favorite row. onCreate
 * loads Constant.url plus GlobalDate.IMAGE_NAME through Glide and picks the heart's drawable from
 * GlobalDate.IS_FAV. Each tap reads IS_FAV again to choose between adding and removing.
 */
package com.ralderen.twphoapp.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralderen.twphoapp.Classes.Constant;
import com.ralderen.twphoapp.Classes.Favorite;
import com.ralderen.twphoapp.Classes.GlobalDate;
import com.ralderen.twphoapp.R;

import io.realm.Realm;

/**
 * Shows GlobalDate.IMAGE_NAME large. The heart adds it to favorites when it was opened from the
 * picture grid (IS_FAV 0), and removes it when it was opened from favorites (IS_FAV 1).
 */
public class ImageActivity extends Activity {
    /**
     * Taken as the activity object is built, before onCreate, so Realm.init must already have run;
     * MainActivity.onCreate calls it.
     */
    Realm db = Realm.getDefaultInstance();
    Favorite favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ImageView img = findViewById(R.id.img);
        ImageView favImg = findViewById(R.id.favImg);

        Glide.with(this)
                .load(Constant.url + GlobalDate.IMAGE_NAME)
                .placeholder(R.drawable.placeholder_1)
                .error(R.drawable.placeholder_1)
                .crossFade(500)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);

        // The drawable is set only here: taps below never change it.
        favImg.setImageResource(GlobalDate.IS_FAV == 1 ? R.drawable.heart_on : R.drawable.heart_off);
        favImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageName is the primary key, so at most one row matches.
                favorite = db.where(Favorite.class).equalTo("imageName", GlobalDate.IMAGE_NAME).findFirst();
                // The branch follows IS_FAV, not whether the row exists, so a second tap with
                // IS_FAV 0 writes nothing but still shows the added toast.
                if (GlobalDate.IS_FAV == 0) {
                    // createObject refuses a primary key already in use, so this check keeps a
                    // repeated tap from throwing.
                    if (favorite == null) {
                        db.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.createObject(Favorite.class, GlobalDate.IMAGE_NAME);
                            }
                        });
                    }
                    Toast.makeText(ImageActivity.this, "تمت الاضافة الى المفضلة", Toast.LENGTH_SHORT).show();
                } else if (favorite != null) {
                    db.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            favorite.deleteFromRealm();
                        }
                    });
                    Toast.makeText(ImageActivity.this, "تم الازالة من المفضلة", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the getDefaultInstance taken in the field above.
        db.close();
    }
}
