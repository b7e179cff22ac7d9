/*
 * Supplies ViewPager pages, one per drawable resource id in the given list, so getCount equals the
 * list size. Each page is inflated from the row layout when the pager asks for it and filled with
 * a sampled bitmap that Utils decodes into a TouchImageView. The page is then added to the
 * container and returned as its own key, and destroyItem removes it again.
 */
package com.Priterex.AnimalWallpapers.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Priterex.AnimalWallpapers.R;
import com.Priterex.AnimalWallpapers.utils.TouchImageView;
import com.Priterex.AnimalWallpapers.utils.Utils;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {
    private ArrayList<Integer> images;
    private LayoutInflater layoutInflater;
    private Context context;

    public FullScreenImageAdapter(Context context, ArrayList<Integer> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are returned from instantiateItem as the inflated root view, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched on each call and kept in a field used only by this method.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.pgr_full_screen_image_row, container, false);

        TouchImageView background = rootView.findViewById(R.id.ivPhotoGallery);
        background.setImageBitmap(Utils.decodeSampledBitmapFromResource(context.getResources(),
                images.get(position), 500, 500));
        // inflate was told not to attach, so the page is added here; PagerAdapter expects
        // instantiateItem to add its view to the container.
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the row layout's root is a LinearLayout; a different root type would
        // throw here.
        container.removeView((LinearLayout) object);
    }
}
