/*
 * Lists the image files bundled in the "a_image" asset folder and shows them in a three-column
 * grid through ImageAdapter, rebuilding the list on pull-to-refresh. A one-time flag in shared
 * preferences limits a short start-up block to the first view creation.
 */
package com.ralderen.twphoapp.Fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralderen.twphoapp.Adapter.ImageAdapter;
import com.ralderen.twphoapp.Classes.SharedPManger;
import com.ralderen.twphoapp.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class MainFragment extends Fragment {

    RecyclerView rv;
    private SwipeRefreshLayout swipeRefreshLayout;
    List<String> imgList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        final SharedPManger s = new SharedPManger(getActivity());

        // The key defaults to true when it is unset, so this block runs only until the flag is
        // first stored as false just below, and every later view creation skips it.
        if (s.getDataBool("ads2",true)) {
            CountDownTimer mCountDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {

                }
            };
            mCountDownTimer.start();
            s.SetData("ads2",false);

        }

        //Set the SwipeRefreshLayout (the pull-down refresh animation)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        rv =  view.findViewById(R.id.rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        GridLayoutManager gv = new GridLayoutManager(getActivity(), 3);
        rv.setLayoutManager(gv);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        // Loads the grid after the layout manager is set. Refresh calls the same method, which
        // replaces the adapter with one built from a fresh asset listing.
        initData();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                initData();
            }
        });


    }

    /**
     * On IOException the stack trace is printed and the grid keeps whatever adapter it had, or
     * none on the first load.
     */
    public void initData(){
        try {
            imgList = getImage(getActivity());
            ImageAdapter rep = new ImageAdapter(getActivity(), imgList);
            rv.setAdapter(rep);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter lets it close its Realm instance.
        rv.setAdapter(null);
    }

    private List<String> getImage(Context context) throws IOException {
        // AssetManager.list returns bare names such as "a.jpg" rather than paths, which is why the
        // adapters prefix Constant.url; Arrays.asList wraps the array in a fixed-size list.
        String[] fileList = context.getAssets().list("a_image");
        return Arrays.asList(fileList);
    }
}
