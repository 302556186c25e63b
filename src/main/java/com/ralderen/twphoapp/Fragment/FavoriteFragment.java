/*
 * Shows all stored favorites in a three-column grid and rebuilds that grid from a fresh Realm
 * query on view creation, on pull-to-refresh and on every resume. The fragment keeps one Realm
 * instance from construction to onDestroy for those queries. Each FavoriteAdapter it creates holds
 * its own instance and closes it once it is replaced or detached.
 */
package com.ralderen.twphoapp.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralderen.twphoapp.Adapter.FavoriteAdapter;
import com.ralderen.twphoapp.Classes.Favorite;
import com.ralderen.twphoapp.R;

import io.realm.Realm;
import io.realm.RealmResults;

public class FavoriteFragment extends Fragment {
    RecyclerView rv;
    RealmResults<Favorite> favoriteRealmResults;
    Realm db = Realm.getDefaultInstance();
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        //Set the SwipeRefreshLayout (the pull-down refresh animation)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        rv =  view.findViewById(R.id.rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        GridLayoutManager gv = new GridLayoutManager(getActivity(), 3);
        rv.setLayoutManager(gv);
        // Fixed size lets RecyclerView skip re-measuring itself when items change, for example
        // when the adapter removes a tile.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner at once because the reload below is synchronous. On any
                // exception the stack trace is printed and the previous adapter stays in place.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    favoriteRealmResults = db.where(Favorite.class).findAll();
                    FavoriteAdapter rep = new FavoriteAdapter(getActivity(), favoriteRealmResults);
                    rv.setAdapter(rep);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            favoriteRealmResults = db.where(Favorite.class).findAll();
            FavoriteAdapter rep = new FavoriteAdapter(getActivity(), favoriteRealmResults);
            rv.setAdapter(rep);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries again on resume so that favorites changed while another screen was in front are
        // shown; setting a new adapter detaches the old one, which closes its Realm.
        favoriteRealmResults = db.where(Favorite.class).findAll();
        FavoriteAdapter rep = new FavoriteAdapter(getActivity(), favoriteRealmResults);
        rv.setAdapter(rep);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter lets it close its Realm instance.
        rv.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed last, after the view and its adapter are gone, because all the queries above run
        // on this instance.
        db.close();
    }
}
