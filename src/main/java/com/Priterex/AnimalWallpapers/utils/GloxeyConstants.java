/*
 * Returns the gallery's image list: the drawable resources c1 through c86, in that order, as 86
 * Integer ids. Both adapters take this list, and MainActivity passes an index into it to the
 * full-screen screen. The order here is therefore the order the grid shows, and the positions are
 * shared across screens.
 */
package com.Priterex.AnimalWallpapers.utils;

import com.Priterex.AnimalWallpapers.R;

import java.util.ArrayList;

public class GloxeyConstants {

    public static ArrayList<Integer> getImageList() {
        // A new list is built on every call, so a caller can change its copy without affecting
        // others; index i holds c(i+1), so index 0 is c1 and index 85 is c86.
        ArrayList<Integer> images = new ArrayList<>();
        // Entries are resource ids, not bitmaps; the adapters decode or load them when a cell or
        // page is shown.
        images.add(R.drawable.c1);
        images.add(R.drawable.c2);
        images.add(R.drawable.c3);
        images.add(R.drawable.c4);
        images.add(R.drawable.c5);
        images.add(R.drawable.c6);
        images.add(R.drawable.c7);
        images.add(R.drawable.c8);
        images.add(R.drawable.c9);
        images.add(R.drawable.c10);
        images.add(R.drawable.c11);
        images.add(R.drawable.c12);
        images.add(R.drawable.c13);
        images.add(R.drawable.c14);
        images.add(R.drawable.c15);
        images.add(R.drawable.c16);
        images.add(R.drawable.c17);
        images.add(R.drawable.c18);
        images.add(R.drawable.c19);
        images.add(R.drawable.c20);
        images.add(R.drawable.c21);
        images.add(R.drawable.c22);
        images.add(R.drawable.c23);
        images.add(R.drawable.c24);
        images.add(R.drawable.c25);
        images.add(R.drawable.c26);
        images.add(R.drawable.c27);
        images.add(R.drawable.c28);
        images.add(R.drawable.c29);
        images.add(R.drawable.c30);
        images.add(R.drawable.c31);
        images.add(R.drawable.c32);
        images.add(R.drawable.c33);
        images.add(R.drawable.c34);
        images.add(R.drawable.c35);
        images.add(R.drawable.c36);
        images.add(R.drawable.c37);
        images.add(R.drawable.c38);
        images.add(R.drawable.c39);
        images.add(R.drawable.c40);
        images.add(R.drawable.c41);
        images.add(R.drawable.c42);
        images.add(R.drawable.c43);
        images.add(R.drawable.c44);
        images.add(R.drawable.c45);
        images.add(R.drawable.c46);
        images.add(R.drawable.c47);
        images.add(R.drawable.c48);
        images.add(R.drawable.c49);
        images.add(R.drawable.c50);
        images.add(R.drawable.c51);
        images.add(R.drawable.c52);
        images.add(R.drawable.c53);
        images.add(R.drawable.c54);
        images.add(R.drawable.c55);
        images.add(R.drawable.c56);
        images.add(R.drawable.c57);
        images.add(R.drawable.c58);
        images.add(R.drawable.c59);
        images.add(R.drawable.c60);
        images.add(R.drawable.c61);
        images.add(R.drawable.c62);
        images.add(R.drawable.c63);
        images.add(R.drawable.c64);
        images.add(R.drawable.c65);
        images.add(R.drawable.c66);
        images.add(R.drawable.c67);
        images.add(R.drawable.c68);
        images.add(R.drawable.c69);
        images.add(R.drawable.c70);
        images.add(R.drawable.c71);
        images.add(R.drawable.c72);
        images.add(R.drawable.c73);
        images.add(R.drawable.c74);
        images.add(R.drawable.c75);
        images.add(R.drawable.c76);
        images.add(R.drawable.c77);
        images.add(R.drawable.c78);
        images.add(R.drawable.c79);
        images.add(R.drawable.c80);
        images.add(R.drawable.c81);
        images.add(R.drawable.c82);
        images.add(R.drawable.c83);
        images.add(R.drawable.c84);
        images.add(R.drawable.c85);
        images.add(R.drawable.c86);
        // Adding or removing entries here changes getCount in both adapters and the range of valid
        // positions, which is 0 to 85 with the current 86 entries.
        return images;
    }
}
