package com.ralderen.twphoapp.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.ralderen.twphoapp.Fragment.FavoriteFragment;
import com.ralderen.twphoapp.Fragment.MainFragment;
import com.ralderen.twphoapp.R;

import io.realm.Realm;

/**
 * The launcher: the picture grid, and two buttons that switch between it and the favorites grid.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, which may restore fragments that open Realm as they are built.
        Realm.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        show(new MainFragment());

        findViewById(R.id.btnPictures).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new MainFragment());
            }
        });
        findViewById(R.id.btnFavorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new FavoriteFragment());
            }
        });
    }

    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
