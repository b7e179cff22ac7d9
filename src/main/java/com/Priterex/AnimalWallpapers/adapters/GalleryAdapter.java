/*
 * Backs the main grid with one cell per drawable resource id in the list. getItem returns that id
 * and getItemId returns the position, which is the index MainActivity's click listener receives.
 */
package com.Priterex.AnimalWallpapers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Priterex.AnimalWallpapers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    private ArrayList<Integer> images;
    private Context context;


    public GalleryAdapter(Context context, ArrayList<Integer> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and Picasso loads the resource id into its image
        // view asynchronously.
        View rootView = layoutInflater.inflate(R.layout.gv_gallery_row, parent, false);
        ImageView imageView = rootView.findViewById(R.id.ivPhotoGallery);
        Picasso.get().load(images.get(position)).into(imageView);
        return rootView;
    }
}
